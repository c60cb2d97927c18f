/*
 * Holds the registerRequestV1 message that the Simple XML framework reads and writes: deviceId, an
 * optional alias, publicKey and an optional XML-DSig Signature, written in the sequence the Order
 * annotation gives. The first three elements use the bridetra namespace, while Signature uses the
 * XML-DSig namespace, so its content maps onto SignatureType and the other xmldsig classes.
 */
package com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.entity;

import com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.entity.xmldsig.SignatureType;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "deviceId", "alias", "publicKey", "Signature" }, attributes = {})
@Root(name = "registerRequestV1")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class RegisterRequestV1 {

	// Required: reading fails without deviceId, and writing fails while it is null.
	@Element(name = "deviceId", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String deviceId;

	// Optional: a null alias is left out on write.
	@Element(name = "alias", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String alias;

	@Element(name = "publicKey", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String publicKey;

	// When this is null no Signature element is written, so an unsigned request still serializes.
	@Element(name = "Signature", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private SignatureType signature;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String value) {
		this.deviceId = value;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String value) {
		this.alias = value;
	}

	public String getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(String value) {
		this.publicKey = value;
	}

	public SignatureType getSignature() {
		return signature;
	}

	public void setSignature(SignatureType value) {
		this.signature = value;
	}
}
