/*
 * Holds the registerResponseV1 message mapped by the Simple XML framework. It shares the deviceId
 * and alias elements with RegisterRequestV1, adds certDevice, certHeadEnd, psk, customerId and
 * g5RegistrationInfo as text, and ends with an optional XML-DSig Signature in its own namespace.
 * Required fields must be present when reading and non-null when writing, or the framework throws.
 * Optional fields are skipped when null.
 */
package com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.entity;

import com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.entity.xmldsig.SignatureType;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Names listed here must match the names in the Element annotations below, since the framework
 * orders the written elements by those names.
 */
@Order(elements = { "deviceId", "alias", "certDevice", "certHeadEnd", "psk", "customerId", "g5RegistrationInfo", "Signature" }, attributes = {})
@Root(name = "registerResponseV1")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class RegisterResponseV1 {

	@Element(name = "deviceId", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String deviceId;

	@Element(name = "alias", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String alias;

	// certDevice, certHeadEnd, customerId and g5RegistrationInfo are all required, so a response
	// lacking any one of them fails to read.
	@Element(name = "certDevice", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String certDevice;

	@Element(name = "certHeadEnd", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String certHeadEnd;

	// psk is optional: when it is null, no psk element is written.
	@Element(name = "psk", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String psk;

	@Element(name = "customerId", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String customerId;

	@Element(name = "g5RegistrationInfo", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String g5RegistrationInfo;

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

	public String getCertDevice() {
		return certDevice;
	}

	public void setCertDevice(String value) {
		this.certDevice = value;
	}

	public String getCertHeadEnd() {
		return certHeadEnd;
	}

	public void setCertHeadEnd(String value) {
		this.certHeadEnd = value;
	}

	public String getPsk() {
		return psk;
	}

	public void setPsk(String value) {
		this.psk = value;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String value) {
		this.customerId = value;
	}

	public String getG5RegistrationInfo() {
		return g5RegistrationInfo;
	}

	public void setG5RegistrationInfo(String value) {
		this.g5RegistrationInfo = value;
	}

	public SignatureType getSignature() {
		return signature;
	}

	public void setSignature(SignatureType value) {
		this.signature = value;
	}
}
