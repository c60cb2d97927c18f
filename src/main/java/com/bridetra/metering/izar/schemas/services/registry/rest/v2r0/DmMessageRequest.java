/*
 * Top-level envelope for requests to the registry service, holding either a handshake request or a
 * register request, an optional XML-DSig signature and a mandatory `version` attribute. Simple XML
 * writes the children in the order listed in `@Order`, with the signature last. Both payload
 * fields are optional, so the class itself accepts either one, both or neither.
 */
package com.bridetra.metering.izar.schemas.services.registry.rest.v2r0;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.w3.www._2000._09.xmldsig.SignatureType;

@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
@Root(name = "DmMessageRequest")
@Order(elements = { "handshakeRequest", "registerRequest", "Signature" }, attributes = { "version" })
public class DmMessageRequest {

	// Payload elements are optional; which one is present tells the receiver what kind of request
	// this is.
	@Element(name = "handshakeRequest", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
	private DmHandshakeRequest handshakeRequest;

	@Element(name = "registerRequest", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
	private DmRegisterRequest registerRequest;

	// The signature element uses the W3C XML-DSig namespace rather than the registry one, so it
	// must be named `Signature` with a capital S to match that schema.
	@Element(name = "Signature", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private SignatureType signature;

	// Written as an attribute on the root element, not as a child element; it is required, so
	// reading a message without it fails.
	@Attribute(name = "version", required = true)
	private String version;

	public DmHandshakeRequest getHandshakeRequest() {
		return this.handshakeRequest;
	}

	public void setHandshakeRequest(DmHandshakeRequest value) {
		this.handshakeRequest = value;
	}

	public DmRegisterRequest getRegisterRequest() {
		return this.registerRequest;
	}

	public void setRegisterRequest(DmRegisterRequest value) {
		this.registerRequest = value;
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
