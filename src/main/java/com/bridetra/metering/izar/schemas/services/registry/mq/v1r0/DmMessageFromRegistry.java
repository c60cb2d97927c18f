package com.bridetra.metering.izar.schemas.services.registry.mq.v1r0;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.w3.www._2000._09.xmldsig.SignatureType;

/**
 * A message sent from the Registry: responses, pushed peer updates or head-end capabilities, optionally signed.
 *
 * <p>Java class for DmMessageFromRegistry complex type.
 *
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DmMessageFromRegistry"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="listClientPeerResponse" type="{http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0}DmListClientPeersResponse" minOccurs="0"/&gt;
 *         &lt;element name="findPeers4FeatureResponse" type="{http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0}DmFindPeers4FeatureResponse" minOccurs="0"/&gt;
 *         &lt;element name="peerInfoResponse" type="{http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0}DmPeerInfoResponse" minOccurs="0"/&gt;
 *         &lt;element name="registerResponseOk" type="{http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0}DmRegisterResponseOk" minOccurs="0"/&gt;
 *         &lt;element name="registerResponseReject" type="{http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0}DmRegisterResponseReject" minOccurs="0"/&gt;
 *         &lt;element name="pushPeerAddMod" type="{http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0}DmPushPeerAddMod" minOccurs="0"/&gt;
 *         &lt;element name="pushPeerDel" type="{http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0}DmPushPeerDel" minOccurs="0"/&gt;
 *         &lt;element name="pushHeadEndsCertAndCapabilities" type="{http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0}DmPushHeadEndsCertAndCapabilities" minOccurs="0"/&gt;
 *         &lt;element name="getTokenResponse" type="{http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0}DmGetTokenResponse" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.w3.org/2000/09/xmldsig#}Signature" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@Root(name = "DmMessageFromRegistry")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
@Order(elements = {"listClientPeerResponse", "findPeers4FeatureResponse", "peerInfoResponse", "registerResponseOk", "registerResponseReject", "pushPeerAddMod", "pushPeerDel", "pushHeadEndsCertAndCapabilities", "getTokenResponse", "Signature"})
public class DmMessageFromRegistry {

    /**
     * The content of response to the list of peers matching the given capabilities.
     */
    @Element(name = "findPeers4FeatureResponse", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmFindPeers4FeatureResponse findPeers4FeatureResponse;

    /**
     * The response to a get token request.
     */
    @Element(name = "getTokenResponse", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmGetTokenResponse getTokenResponse;

    /**
     * The response to a list client peers request.
     */
    @Element(name = "listClientPeerResponse", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmListClientPeersResponse listClientPeerResponse;
    /**
     * The response to peer info request.
     */
    @Element(name = "peerInfoResponse", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmPeerInfoResponse peerInfoResponse;
    /**
     * The Signature of this message.
     */
    @Element(name = "Signature", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private SignatureType signature;
    /**
     * The response of Register.
     */
    @Element(name = "registerResponseOk", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmRegisterResponseOk registerResponseOk;
    /**
     * The response of Register.
     */
    @Element(name = "registerResponseReject", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmRegisterResponseReject registerResponseReject;
    /**
     * The pushed added or modified peers.
     */
    @Element(name = "pushPeerAddMod", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmPushPeerAddMod pushPeerAddMod;
    /**
     * The pushed deleted peers.
     */
    @Element(name = "pushPeerDel", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmPushPeerDel pushPeerDel;
    /**
     * The pushed head-ends certificates and capabilities.
     */
    @Element(name = "pushHeadEndsCertAndCapabilities", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmPushHeadEndsCertAndCapabilities pushHeadEndsCertAndCapabilities;

    /**
     * Gets the value of the listClientPeerResponse property.
     *
     * @return possible object is {@link DmListClientPeersResponse }
     */
    public DmListClientPeersResponse getListClientPeerResponse() {
        // Every child of this envelope is optional, and nothing in this class limits how many are
        // set. A reader has to test each getter for null to find the content. On the wire the
        // children follow the class Order annotation, not the order in which the fields are
        // declared.
        return listClientPeerResponse;
    }

    /**
     * Sets the value of the listClientPeerResponse property.
     *
     * @param value allowed object is {@link DmListClientPeersResponse }
     */
    public void setListClientPeerResponse(DmListClientPeersResponse value) {
        // Stored by reference; the envelope does not copy the response.
        this.listClientPeerResponse = value;
    }

    /**
     * Gets the value of the findPeers4FeatureResponse property.
     *
     * @return possible object is {@link DmFindPeers4FeatureResponse }
     */
    public DmFindPeers4FeatureResponse getFindPeers4FeatureResponse() {
        // Null unless the message carries a findPeers4FeatureResponse element. That response holds
        // its own requestUid for matching it to the request.
        return findPeers4FeatureResponse;
    }

    /**
     * Sets the value of the findPeers4FeatureResponse property.
     *
     * @param value allowed object is {@link DmFindPeers4FeatureResponse }
     */
    public void setFindPeers4FeatureResponse(DmFindPeers4FeatureResponse value) {
        this.findPeers4FeatureResponse = value;
    }

    /**
     * Gets the value of the peerInfoResponse property.
     *
     * @return possible object is {@link DmPeerInfoResponse }
     */
    public DmPeerInfoResponse getPeerInfoResponse() {
        // Null when absent. Like the other content children, it is written in the mq v1r0
        // namespace.
        return peerInfoResponse;
    }

    /**
     * Sets the value of the peerInfoResponse property.
     *
     * @param value allowed object is {@link DmPeerInfoResponse }
     */
    public void setPeerInfoResponse(DmPeerInfoResponse value) {
        this.peerInfoResponse = value;
    }

    /**
     * Gets the value of the registerResponseOk property.
     *
     * @return possible object is {@link DmRegisterResponseOk }
     */
    public DmRegisterResponseOk getRegisterResponseOk() {
        // Register results come as two separate optional elements, registerResponseOk and
        // registerResponseReject. The class does not stop both from being set, so check both.
        return registerResponseOk;
    }

    /**
     * Sets the value of the registerResponseOk property.
     *
     * @param value allowed object is {@link DmRegisterResponseOk }
     */
    public void setRegisterResponseOk(DmRegisterResponseOk value) {
        this.registerResponseOk = value;
    }

    /**
     * Gets the value of the registerResponseReject property.
     *
     * @return possible object is {@link DmRegisterResponseReject }
     */
    public DmRegisterResponseReject getRegisterResponseReject() {
        // Null unless the message carries a registerResponseReject element.
        return registerResponseReject;
    }

    /**
     * Sets the value of the registerResponseReject property.
     *
     * @param value allowed object is {@link DmRegisterResponseReject }
     */
    public void setRegisterResponseReject(DmRegisterResponseReject value) {
        this.registerResponseReject = value;
    }

    /**
     * Gets the value of the pushPeerAddMod property.
     *
     * @return possible object is {@link DmPushPeerAddMod }
     */
    public DmPushPeerAddMod getPushPeerAddMod() {
        // Null when the message carries no pushPeerAddMod element. Added and modified peers share
        // this one element, while deletions come in pushPeerDel.
        return pushPeerAddMod;
    }

    /**
     * Sets the value of the pushPeerAddMod property.
     *
     * @param value allowed object is {@link DmPushPeerAddMod }
     */
    public void setPushPeerAddMod(DmPushPeerAddMod value) {
        this.pushPeerAddMod = value;
    }

    /**
     * Gets the value of the pushPeerDel property.
     *
     * @return possible object is {@link DmPushPeerDel }
     */
    public DmPushPeerDel getPushPeerDel() {
        // Null when absent. It may appear in the same message as pushPeerAddMod, since the class
        // allows both.
        return pushPeerDel;
    }

    /**
     * Sets the value of the pushPeerDel property.
     *
     * @param value allowed object is {@link DmPushPeerDel }
     */
    public void setPushPeerDel(DmPushPeerDel value) {
        this.pushPeerDel = value;
    }

    /**
     * Gets the value of the pushHeadEndsCertAndCapabilities property.
     *
     * @return possible object is {@link DmPushHeadEndsCertAndCapabilities }
     */
    public DmPushHeadEndsCertAndCapabilities getPushHeadEndsCertAndCapabilities() {
        // Null when absent. It is written just before getTokenResponse and the signature,
        // following the Order annotation.
        return pushHeadEndsCertAndCapabilities;
    }

    /**
     * Sets the value of the pushHeadEndsCertAndCapabilities property.
     *
     * @param value allowed object is {@link DmPushHeadEndsCertAndCapabilities }
     */
    public void setPushHeadEndsCertAndCapabilities(DmPushHeadEndsCertAndCapabilities value) {
        this.pushHeadEndsCertAndCapabilities = value;
    }

    /**
     * Gets the value of the getTokenResponse property.
     *
     * @return possible object is {@link DmGetTokenResponse }
     */
    public DmGetTokenResponse getGetTokenResponse() {
        // The accessor name repeats "get" because the field is named getTokenResponse. Null when
        // the message holds no token response.
        return getTokenResponse;
    }

    /**
     * Sets the value of the getTokenResponse property.
     *
     * @param value allowed object is {@link DmGetTokenResponse }
     */
    public void setGetTokenResponse(DmGetTokenResponse value) {
        this.getTokenResponse = value;
    }

    /**
     * Gets the value of the signature property.
     *
     * @return possible object is {@link SignatureType }
     */
    public SignatureType getSignature() {
        // Signature is the last element, and the only one in the XML Signature namespace rather
        // than the mq v1r0 namespace. The field name starts in lower case, but the element name is
        // "Signature". Null means the message carries no signature.
        return signature;
    }

    /**
     * Sets the value of the signature property.
     *
     * @param value allowed object is {@link SignatureType }
     */
    public void setSignature(SignatureType value) {
        // Stored as given. This class neither computes the signature nor checks it against the
        // content, and since it comes last in the Order annotation it is written after all
        // content.
        this.signature = value;
    }

}
