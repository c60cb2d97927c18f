/*
 * Maps the XML envelope for messages sent to the registry. It mirrors the incoming envelope but
 * carries request-side payloads: peer listing and lookup, opening a peer channel, plain or
 * ciphered registration, unregister and capability pushes, token requests, certificate renewal
 * steps and credential change confirmation. Each payload sits in an optional field, with an
 * optional XML digital signature after them. A sender fills the fields it needs through the
 * setters and passes the object to a Simple serializer, which writes the non-null fields in @Order
 * sequence and skips the null ones. Reading works the other way, leaving absent elements as null.
 */
package com.bridetra.metering.izar.schemas.services.registry.mq.v2r0;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.w3.www._2000._09.xmldsig.SignatureType;

@Root(name = "DmMessageToRegistry")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
@Order(elements = { "listClientPeerRequest", "findPeers4FeatureRequest", "peerInfoRequest",
		"openPeerChannelRequest", "registerRequest", "registerCipheredRequest", "pushCommandUnregister",
		"pushPeerCapability", "getTokenRequest", "startCertificateRenewal", "performCertificateRenewalResponse",
		"credentialChangeConfirm", "Signature" }, attributes = {})
public class DmMessageToRegistry {

	// Like every payload field here, this one is optional. An envelope with no payload set
	// serializes as a root element holding at most a Signature.
	@Element(name = "listClientPeerRequest", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmListClientPeersRequest listClientPeerRequest;

	@Element(name = "findPeers4FeatureRequest", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmFindPeers4FeatureRequest findPeers4FeatureRequest;

	@Element(name = "peerInfoRequest", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmPeerInfoRequest peerInfoRequest;

	// openPeerChannelRequest has no matching response field in the incoming envelope. Its payload
	// type requires all four of its child elements.
	@Element(name = "openPeerChannelRequest", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmOpenPeerChannelRequest openPeerChannelRequest;

	@Element(name = "registerRequest", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmRegisterRequest registerRequest;

	// Plain and ciphered registration are two distinct elements. If both are set, @Order writes
	// registerRequest before registerCipheredRequest.
	@Element(name = "registerCipheredRequest", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmRegisterCipheredRequest registerCipheredRequest;

	@Element(name = "pushCommandUnregister", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmPushCommandUnregister pushCommandUnregister;

	@Element(name = "pushPeerCapability", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmPushPeerCapability pushPeerCapability;

	@Element(name = "getTokenRequest", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmGetTokenRequest getTokenRequest;

	@Element(name = "startCertificateRenewal", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmStartCertificateRenewal startCertificateRenewal;

	// performCertificateRenewalResponse sits after startCertificateRenewal in @Order. Each is a
	// separate optional field with no link between them enforced here.
	@Element(name = "performCertificateRenewalResponse", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmPerformCertificateRenewalResponse performCertificateRenewalResponse;

	@Element(name = "credentialChangeConfirm", required = false)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
	private DmCredentialChangeConfirm credentialChangeConfirm;

	// As in the incoming envelope, the signature uses the W3C XML Signature namespace and is
	// written after every payload element.
	@Element(name = "Signature", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")

	private SignatureType signature;

	// Simple uses this no-argument constructor to create the object before filling fields on read.
	public DmMessageToRegistry()
	{
		super();
	}

	public DmListClientPeersRequest getListClientPeerRequest()
	{
		return listClientPeerRequest;
	}

	public void setListClientPeerRequest(DmListClientPeersRequest value)
	{
		this.listClientPeerRequest = value;
	}

	public DmFindPeers4FeatureRequest getFindPeers4FeatureRequest()
	{
		return findPeers4FeatureRequest;
	}

	public void setFindPeers4FeatureRequest(DmFindPeers4FeatureRequest value)
	{
		this.findPeers4FeatureRequest = value;
	}

	public DmPeerInfoRequest getPeerInfoRequest()
	{
		return peerInfoRequest;
	}

	public void setPeerInfoRequest(DmPeerInfoRequest value)
	{
		this.peerInfoRequest = value;
	}

	public DmOpenPeerChannelRequest getOpenPeerChannelRequest()
	{
		return openPeerChannelRequest;
	}

	public void setOpenPeerChannelRequest(DmOpenPeerChannelRequest value)
	{
		this.openPeerChannelRequest = value;
	}

	public DmRegisterRequest getRegisterRequest()
	{
		return registerRequest;
	}

	public void setRegisterRequest(DmRegisterRequest value)
	{
		this.registerRequest = value;
	}

	public DmRegisterCipheredRequest getRegisterCipheredRequest()
	{
		return registerCipheredRequest;
	}

	public void setRegisterCipheredRequest(DmRegisterCipheredRequest value)
	{
		this.registerCipheredRequest = value;
	}

	public DmPushCommandUnregister getPushCommandUnregister()
	{
		return pushCommandUnregister;
	}

	public void setPushCommandUnregister(DmPushCommandUnregister value)
	{
		this.pushCommandUnregister = value;
	}

	public DmPushPeerCapability getPushPeerCapability()
	{
		return pushPeerCapability;
	}

	public void setPushPeerCapability(DmPushPeerCapability value)
	{
		this.pushPeerCapability = value;
	}

	public DmGetTokenRequest getGetTokenRequest()
	{
		return getTokenRequest;
	}

	public void setGetTokenRequest(DmGetTokenRequest value)
	{
		this.getTokenRequest = value;
	}

	public DmStartCertificateRenewal getStartCertificateRenewal()
	{
		return startCertificateRenewal;
	}

	public void setStartCertificateRenewal(DmStartCertificateRenewal value)
	{
		this.startCertificateRenewal = value;
	}

	public DmPerformCertificateRenewalResponse getPerformCertificateRenewalResponse()
	{
		return performCertificateRenewalResponse;
	}

	public void setPerformCertificateRenewalResponse(DmPerformCertificateRenewalResponse value)
	{
		this.performCertificateRenewalResponse = value;
	}

	public DmCredentialChangeConfirm getCredentialChangeConfirm()
	{
		return credentialChangeConfirm;
	}

	public void setCredentialChangeConfirm(DmCredentialChangeConfirm value)
	{
		this.credentialChangeConfirm = value;
	}

	public SignatureType getSignature()
	{
		return signature;
	}

	// This setter only stores the reference; no signing or checking happens in this class.
	public void setSignature(SignatureType value)
	{
		this.signature = value;
	}
}
