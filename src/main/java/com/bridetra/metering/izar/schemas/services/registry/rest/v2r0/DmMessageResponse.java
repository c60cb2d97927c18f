/*
 * Top-level envelope for registry service replies, carrying at most one of three optional payloads
 * (a handshake response, a successful registration or a rejected registration), plus an optional
 * XML-DSig signature. A required `version` attribute sits on the root element. `@Order` places the
 * payloads before the signature. The class holds plain fields with direct getters and setters and
 * performs no checks of its own.
 */
package com.bridetra.metering.izar.schemas.services.registry.rest.v2r0;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.w3.www._2000._09.xmldsig.SignatureType;

@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
@Root(name = "DmMessageResponse")
@Order(elements = { "handshakeResponse", "registerResponseOk", "registerResponseReject", "Signature" }, attributes = { "version" })
public class DmMessageResponse {

	// Each payload is optional, so a handshake reply fills only `handshakeResponse` while a
	// registration reply fills either the ok or the reject element.
	@Element(name = "handshakeResponse", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
	private DmHandshakeResponse handshakeResponse;

	@Element(name = "registerResponseOk", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
	private DmRegisterResponseOk registerResponseOk;

	@Element(name = "registerResponseReject", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
	private DmRegisterResponseReject registerResponseReject;

	// Qualified with the XML-DSig namespace, unlike the payload elements, and placed last in the
	// element order.
	@Element(name = "Signature", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private SignatureType signature;

	// Required attribute on `DmMessageResponse` itself; reading a response without it fails.
	@Attribute(name = "version", required = true)
	private String version;

	public DmHandshakeResponse getHandshakeResponse() {
		return this.handshakeResponse;
	}

	public void setHandshakeResponse(DmHandshakeResponse value) {
		this.handshakeResponse = value;
	}

	public DmRegisterResponseOk getRegisterResponseOk() {
		return this.registerResponseOk;
	}

	public void setRegisterResponseOk(DmRegisterResponseOk value) {
		this.registerResponseOk = value;
	}

	public DmRegisterResponseReject getRegisterResponseReject() {
		return this.registerResponseReject;
	}

	public void setRegisterResponseReject(DmRegisterResponseReject value) {
		this.registerResponseReject = value;
	}

	public SignatureType getSignature() {
		return this.signature;
	}

	public void setSignature(SignatureType value) {
		this.signature = value;
	}

	public String getVersion() {
		return this.version;
	}

	public void setVersion(String value) {
		this.version = value;
	}
}
