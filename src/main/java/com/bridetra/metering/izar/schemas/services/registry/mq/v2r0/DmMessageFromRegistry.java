/*
 * Maps the XML envelope for messages coming from the registry onto Java fields, using Simple XML
 * annotations. Each optional field holds one kind of reply or pushed command: peer lookups,
 * registration outcomes, peer add and delete pushes, token replies, and certificate or credential
 * requests. An optional XML digital signature comes after them. On read, Simple fills only the
 * fields whose elements appear and leaves the rest null. On write, it emits each non-null field in
 * the sequence given by @Order. The getters and setters only read and store the fields, so a
 * caller finds the payload by testing which getter returns non-null.
 */
package com.bridetra.metering.izar.schemas.services.registry.mq.v2r0;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.w3.www._2000._09.xmldsig.SignatureType;

@Root(name = "DmMessageFromRegistry")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
@Order(elements = { "listClientPeerResponse", "findPeers4FeatureResponse", "peerInfoResponse",
		"registerResponseOk", "registerCipheredResponseOk", "registerResponseReject", "pushPeerAddMod",
		"pushPeerDel", "pushHeadEndsCertAndCapabilities", "getTokenResponse", "performCertificateRenewalRequest",
		"updateCertificate", "credentialChangeRequest", "Signature" }, attributes = {})
public class DmMessageFromRegistry {

	// Every payload field is optional (required = false), so an incoming message that carries none
	// of them still parses, with all fields left null. Nothing in this class limits how many
	// payloads are set at once.
	@Element(name = "listClientPeerResponse", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmListClientPeersResponse listClientPeerResponse;

	@Element(name = "findPeers4FeatureResponse", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmFindPeers4FeatureResponse findPeers4FeatureResponse;

	@Element(name = "peerInfoResponse", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmPeerInfoResponse peerInfoResponse;

	// The three registration outcomes (registerResponseOk, registerCipheredResponseOk,
	// registerResponseReject) are separate elements. Which one arrived is found by testing each
	// getter for null.
	@Element(name = "registerResponseOk", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmRegisterResponseOk registerResponseOk;

	@Element(name = "registerCipheredResponseOk", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmRegisterCipheredResponseOk registerCipheredResponseOk;

	@Element(name = "registerResponseReject", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmRegisterResponseReject registerResponseReject;

	@Element(name = "pushPeerAddMod", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmPushPeerAddMod pushPeerAddMod;

	@Element(name = "pushPeerDel", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmPushPeerDel pushPeerDel;

	@Element(name = "pushHeadEndsCertAndCapabilities", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmPushHeadEndsCertAndCapabilities pushHeadEndsCertAndCapabilities;

	@Element(name = "getTokenResponse", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmGetTokenResponse getTokenResponse;

	@Element(name = "performCertificateRenewalRequest", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmPerformCertificateRenewalRequest performCertificateRenewalRequest;

	@Element(name = "updateCertificate", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmUpdateCertificate updateCertificate;

	@Element(name = "credentialChangeRequest", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmCredentialChangeRequest credentialChangeRequest;

	// The signature element is in the W3C XML Signature namespace, not the registry namespace, so
	// its qualified name differs from the payload elements.
	@Element(name = "Signature", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")

	private SignatureType signature;

	// Simple needs this no-argument constructor to create the object before it sets fields while
	// reading XML.
	public DmMessageFromRegistry()
	{
		super();
	}

	// Returns null when the message carried no listClientPeerResponse element; every getter in
	// this class behaves the same way for its own element.
	public DmListClientPeersResponse getListClientPeerResponse()
	{
		return listClientPeerResponse;
	}

	public void setListClientPeerResponse(DmListClientPeersResponse value)
	{
		this.listClientPeerResponse = value;
	}

	public DmFindPeers4FeatureResponse getFindPeers4FeatureResponse()
	{
		return findPeers4FeatureResponse;
	}

	public void setFindPeers4FeatureResponse(DmFindPeers4FeatureResponse value)
	{
		this.findPeers4FeatureResponse = value;
	}

	public DmPeerInfoResponse getPeerInfoResponse()
	{
		return peerInfoResponse;
	}

	public void setPeerInfoResponse(DmPeerInfoResponse value)
	{
		this.peerInfoResponse = value;
	}

	public DmRegisterResponseOk getRegisterResponseOk()
	{
		return registerResponseOk;
	}

	public void setRegisterResponseOk(DmRegisterResponseOk value)
	{
		this.registerResponseOk = value;
	}

	public DmRegisterCipheredResponseOk getRegisterCipheredResponseOk()
	{
		return registerCipheredResponseOk;
	}

	public void setRegisterCipheredResponseOk(DmRegisterCipheredResponseOk value)
	{
		this.registerCipheredResponseOk = value;
	}

	public DmRegisterResponseReject getRegisterResponseReject()
	{
		return registerResponseReject;
	}

	public void setRegisterResponseReject(DmRegisterResponseReject value)
	{
		this.registerResponseReject = value;
	}

	public DmPushPeerAddMod getPushPeerAddMod()
	{
		return pushPeerAddMod;
	}

	public void setPushPeerAddMod(DmPushPeerAddMod value)
	{
		this.pushPeerAddMod = value;
	}

	public DmPushPeerDel getPushPeerDel()
	{
		return pushPeerDel;
	}

	public void setPushPeerDel(DmPushPeerDel value)
	{
		this.pushPeerDel = value;
	}

	public DmPushHeadEndsCertAndCapabilities getPushHeadEndsCertAndCapabilities()
	{
		return pushHeadEndsCertAndCapabilities;
	}

	public void setPushHeadEndsCertAndCapabilities(DmPushHeadEndsCertAndCapabilities value)
	{
		this.pushHeadEndsCertAndCapabilities = value;
	}

	public DmGetTokenResponse getGetTokenResponse()
	{
		return getTokenResponse;
	}

	public void setGetTokenResponse(DmGetTokenResponse value)
	{
		this.getTokenResponse = value;
	}

	public DmPerformCertificateRenewalRequest getPerformCertificateRenewalRequest()
	{
		return performCertificateRenewalRequest;
	}

	public void setPerformCertificateRenewalRequest(DmPerformCertificateRenewalRequest value)
	{
		this.performCertificateRenewalRequest = value;
	}

	public DmUpdateCertificate getUpdateCertificate()
	{
		return updateCertificate;
	}

	public void setUpdateCertificate(DmUpdateCertificate value)
	{
		this.updateCertificate = value;
	}

	public DmCredentialChangeRequest getCredentialChangeRequest()
	{
		return credentialChangeRequest;
	}

	public void setCredentialChangeRequest(DmCredentialChangeRequest value)
	{
		this.credentialChangeRequest = value;
	}

	// Returns the stored signature object as parsed or set; this class does no verification of it.
	public SignatureType getSignature()
	{
		return signature;
	}

	// Setting null drops the optional Signature element from the next serialized output.
	public void setSignature(SignatureType value)
	{
		this.signature = value;
	}
}
