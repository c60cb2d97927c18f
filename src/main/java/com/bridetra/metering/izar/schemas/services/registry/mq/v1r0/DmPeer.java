package com.bridetra.metering.izar.schemas.services.registry.mq.v1r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumDcType;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumPeerType;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPeerCapabilities;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPublicKeyOrCert;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Description of one peer. deviceUid, certificates and capability are required; the rest may be
 * omitted. The three lists are inline, so each entry is written as a repeated sibling element
 * named after the list, with no wrapping element.
 */
@Root(name = "DmPeer")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
@Order(elements = {
    "deviceUid",
    "alias",
    "certificates",
    "roles",
    "type",
    "allowedTransports",
    "capability",
    "connectionStatus"
})
public class DmPeer {

    @Element(name = "deviceUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String deviceUid;
    
    @Element(name = "alias", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String alias;
    
    // Required list. Leaving it null when writing makes serialization fail. An empty list avoids
    // that but writes no certificates elements, and a message without any is rejected when read.
    @ElementList(entry = "certificates", inline = true, required = true, name = "certificates")
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private List<DmPublicKeyOrCert> certificates;
    
    @ElementList(entry = "roles", inline = true, required = false, name = "roles")
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private List<DmEnumPeerType> roles;
    
    // type and connectionStatus are single enum values and stay null when absent.
    @Element(name = "type", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmEnumDcType type;
    
    @ElementList(entry = "allowedTransports", inline = true, required = false, name = "allowedTransports")
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private List<DmEnumTransport> allowedTransports;
    
    @Element(name = "capability", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmPeerCapabilities capability;
    
    @Element(name = "connectionStatus", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmEnumConnectionStatus connectionStatus;

    /**
     * Gets the value of the deviceUid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeviceUid() {
        return deviceUid;
    }

    /**
     * Sets the value of the deviceUid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeviceUid(String value) {
        this.deviceUid = value;
    }

    /**
     * Gets the value of the alias property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Sets the value of the alias property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAlias(String value) {
        this.alias = value;
    }

    /**
     * Gets the value of the certificates property.
     * 
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCertificates().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmPublicKeyOrCert }
     * 
     * 
     */
    public List<DmPublicKeyOrCert> getCertificates() {
        // Because of the lazy creation, this getter never returns null, even after
        // setCertificates(null). The first call replaces null with a new empty list, which then
        // counts as set for serialization.
        if (certificates == null) {
            certificates = new ArrayList<DmPublicKeyOrCert>();
        }
        return certificates;
    }

    // Stores the given list itself rather than a copy, so later changes by the caller show here.
    // Passing null is allowed; the getter then creates an empty list.
    public void setCertificates(List<DmPublicKeyOrCert> certificates) {
        this.certificates = certificates;
    }

    /**
     * Gets the value of the roles property.
     * 
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRoles().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmEnumPeerType }
     * 
     * 
     */
    public List<DmEnumPeerType> getRoles() {
        // Same lazy creation as getCertificates. roles is optional, so both an empty list and null
        // write no roles elements.
        if (roles == null) {
            roles = new ArrayList<DmEnumPeerType>();
        }
        return roles;
    }

    public void setRoles(List<DmEnumPeerType> roles) {
        this.roles = roles;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link DmEnumDcType }
     *     
     */
    public DmEnumDcType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmEnumDcType }
     *     
     */
    public void setType(DmEnumDcType value) {
        this.type = value;
    }

    /**
     * Gets the value of the allowedTransports property.
     * 
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAllowedTransports().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmEnumTransport }
     * 
     * 
     */
    public List<DmEnumTransport> getAllowedTransports() {
        // allowedTransports follows the same rule: the getter never returns null, and zero entries
        // are written when the list is empty.
        if (allowedTransports == null) {
            allowedTransports = new ArrayList<DmEnumTransport>();
        }
        return allowedTransports;
    }

    public void setAllowedTransports(List<DmEnumTransport> allowedTransports) {
        this.allowedTransports = allowedTransports;
    }

    /**
     * Gets the value of the capability property.
     * 
     * @return
     *     possible object is
     *     {@link DmPeerCapabilities }
     *     
     */
    public DmPeerCapabilities getCapability() {
        return capability;
    }

    /**
     * Sets the value of the capability property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmPeerCapabilities }
     *     
     */
    public void setCapability(DmPeerCapabilities value) {
        this.capability = value;
    }

    /**
     * Gets the value of the connectionStatus property.
     * 
     * @return
     *     possible object is
     *     {@link DmEnumConnectionStatus }
     *     
     */
    public DmEnumConnectionStatus getConnectionStatus() {
        return connectionStatus;
    }

    /**
     * Sets the value of the connectionStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmEnumConnectionStatus }
     *     
     */
    public void setConnectionStatus(DmEnumConnectionStatus value) {
        this.connectionStatus = value;
    }
}
