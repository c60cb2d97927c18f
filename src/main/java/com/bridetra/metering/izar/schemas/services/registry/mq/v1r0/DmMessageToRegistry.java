package com.bridetra.metering.izar.schemas.services.registry.mq.v1r0;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.w3.www._2000._09.xmldsig.SignatureType;

@Root(name = "DmMessageToRegistry")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
@Order(elements = {
    "listClientPeerRequest",
    "findPeers4FeatureRequest",
    "peerInfoRequest",
    "openPeerChannelRequest",
    "registerRequest",
    "pushCommandUnregister",
    "pushPeerCapability",
    "getTokenRequest",
    "Signature"
})
public class DmMessageToRegistry {

    // The element is named listClientPeerRequest while its type is DmListClientPeersRequest. The
    // element name, not the type name, is what appears in the XML and what @Order refers to.
    @Element(name = "listClientPeerRequest", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmListClientPeersRequest listClientPeerRequest;
    
    @Element(name = "findPeers4FeatureRequest", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmFindPeers4FeatureRequest findPeers4FeatureRequest;
    
    @Element(name = "peerInfoRequest", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmPeerInfoRequest peerInfoRequest;
    
    @Element(name = "openPeerChannelRequest", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmOpenPeerChannelRequest openPeerChannelRequest;
    
    @Element(name = "registerRequest", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmRegisterRequest registerRequest;
    
    @Element(name = "pushCommandUnregister", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmPushCommandUnregister pushCommandUnregister;
    
    @Element(name = "pushPeerCapability", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmPushPeerCapability pushPeerCapability;
    
    @Element(name = "getTokenRequest", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmGetTokenRequest getTokenRequest;
    
    // Only this child is bound to the XML Signature namespace; all others use the registry
    // namespace. Per @Order it is written last, after whichever request elements are set.
    @Element(name = "Signature", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private SignatureType signature;

    /**
     * Gets the value of the listClientPeerRequest property.
     * 
     * @return
     *     possible object is
     *     {@link DmListClientPeersRequest }
     *     
     */
    public DmListClientPeersRequest getListClientPeerRequest() {
        // Returns null when the element was absent from the parsed message or was never set. The
        // same holds for every getter of this class.
        return listClientPeerRequest;
    }

    /**
     * Sets the value of the listClientPeerRequest property.
     *
     *     {@link DmListClientPeersRequest }
     *     
     */
    public void setListClientPeerRequest(DmListClientPeersRequest value) {
        // Setting null leaves the element out of the output, since it is not required.
        this.listClientPeerRequest = value;
    }

    /**
     * Gets the value of the findPeers4FeatureRequest property.
     * 
     * @return
     *     possible object is
     *     {@link DmFindPeers4FeatureRequest }
     *     
     */
    public DmFindPeers4FeatureRequest getFindPeers4FeatureRequest() {
        return findPeers4FeatureRequest;
    }

    /**
     * Sets the value of the findPeers4FeatureRequest property.
     *
     *     {@link DmFindPeers4FeatureRequest }
     *     
     */
    public void setFindPeers4FeatureRequest(DmFindPeers4FeatureRequest value) {
        this.findPeers4FeatureRequest = value;
    }

    /**
     * Gets the value of the peerInfoRequest property.
     * 
     * @return
     *     possible object is
     *     {@link DmPeerInfoRequest }
     *     
     */
    public DmPeerInfoRequest getPeerInfoRequest() {
        return peerInfoRequest;
    }

    /**
     * Sets the value of the peerInfoRequest property.
     *
     *     {@link DmPeerInfoRequest }
     *     
     */
    public void setPeerInfoRequest(DmPeerInfoRequest value) {
        this.peerInfoRequest = value;
    }

    /**
     * Gets the value of the openPeerChannelRequest property.
     * 
     * @return
     *     possible object is
     *     {@link DmOpenPeerChannelRequest }
     *     
     */
    public DmOpenPeerChannelRequest getOpenPeerChannelRequest() {
        return openPeerChannelRequest;
    }

    /**
     * Sets the value of the openPeerChannelRequest property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmOpenPeerChannelRequest }
     *     
     */
    public void setOpenPeerChannelRequest(DmOpenPeerChannelRequest value) {
        this.openPeerChannelRequest = value;
    }

    /**
     * Gets the value of the registerRequest property.
     * 
     * @return
     *     possible object is
     *     {@link DmRegisterRequest }
     *     
     */
    public DmRegisterRequest getRegisterRequest() {
        return registerRequest;
    }

    /**
     * Sets the value of the registerRequest property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmRegisterRequest }
     *     
     */
    public void setRegisterRequest(DmRegisterRequest value) {
        this.registerRequest = value;
    }

    /**
     * Gets the value of the pushCommandUnregister property.
     * 
     * @return
     *     possible object is
     *     {@link DmPushCommandUnregister }
     *     
     */
    public DmPushCommandUnregister getPushCommandUnregister() {
        return pushCommandUnregister;
    }

    /**
     * Sets the value of the pushCommandUnregister property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmPushCommandUnregister }
     *     
     */
    public void setPushCommandUnregister(DmPushCommandUnregister value) {
        this.pushCommandUnregister = value;
    }

    /**
     * Gets the value of the pushPeerCapability property.
     * 
     * @return
     *     possible object is
     *     {@link DmPushPeerCapability }
     *     
     */
    public DmPushPeerCapability getPushPeerCapability() {
        return pushPeerCapability;
    }

    /**
     * Sets the value of the pushPeerCapability property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmPushPeerCapability }
     *     
     */
    public void setPushPeerCapability(DmPushPeerCapability value) {
        this.pushPeerCapability = value;
    }

    /**
     * Gets the value of the getTokenRequest property.
     * 
     * @return
     *     possible object is
     *     {@link DmGetTokenRequest }
     *     
     */
    public DmGetTokenRequest getGetTokenRequest() {
        return getTokenRequest;
    }

    /**
     * Sets the value of the getTokenRequest property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmGetTokenRequest }
     *     
     */
    public void setGetTokenRequest(DmGetTokenRequest value) {
        this.getTokenRequest = value;
    }

    /**
     * Gets the value of the signature property.
     * 
     * @return
     *     possible object is
     *     {@link SignatureType }
     *     
     */
    public SignatureType getSignature() {
        // Null unless a Signature element was read or set. Nothing in this class computes or
        // checks it.
        return signature;
    }

    /**
     * Sets the value of the signature property.
     * 
     * @param value
     *     allowed object is
     *     {@link SignatureType }
     *     
     */
    public void setSignature(SignatureType value) {
        this.signature = value;
    }
}
