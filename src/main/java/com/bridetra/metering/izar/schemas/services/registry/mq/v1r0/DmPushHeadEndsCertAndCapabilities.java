package com.bridetra.metering.izar.schemas.services.registry.mq.v1r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPeerCapabilities;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPublicKeyOrCert;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmPushHeadEndsCertAndCapabilities")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
@Order(elements = {
    "date",
    "locale",
    "customerAesPsk",
    "customerCaCerts",
    "headendMeterdataCerts",
    "headendMonitoringCerts",
    "brokerCapability",
    "headendMeterdataCapability",
    "headendMonitoringCapability"
})
public class DmPushHeadEndsCertAndCapabilities {

    @Element(name = "date", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String date;
    
    @Element(name = "locale", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String locale;
    
    // Optional plain string. When null, the element is left out entirely. Otherwise its value is
    // written as element text, with no transformation in this class.
    @Element(name = "customerAesPsk", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String customerAesPsk;
    
    // The only required list. A null value at write time makes serialization fail, and an incoming
    // message with no customerCaCerts entries is rejected. Because the list is inline, entries
    // appear as repeated customerCaCerts elements with no wrapper.
    @ElementList(entry = "customerCaCerts", inline = true, required = true, name = "customerCaCerts")
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private List<DmPublicKeyOrCert> customerCaCerts;
    
    // headendMeterdataCerts and headendMonitoringCerts are optional; a null or empty list writes
    // no entries.
    @ElementList(entry = "headendMeterdataCerts", inline = true, required = false, name = "headendMeterdataCerts")
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private List<DmPublicKeyOrCert> headendMeterdataCerts;
    
    @ElementList(entry = "headendMonitoringCerts", inline = true, required = false, name = "headendMonitoringCerts")
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private List<DmPublicKeyOrCert> headendMonitoringCerts;
    
    // brokerCapability is required. The two headend capabilities may be missing, so their getters
    // can return null.
    @Element(name = "brokerCapability", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmPeerCapabilities brokerCapability;
    
    @Element(name = "headendMeterdataCapability", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmPeerCapabilities headendMeterdataCapability;
    
    @Element(name = "headendMonitoringCapability", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmPeerCapabilities headendMonitoringCapability;

    /**
     * Gets the value of the date property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDate(String value) {
        this.date = value;
    }

    /**
     * Gets the value of the locale property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLocale() {
        return locale;
    }

    /**
     * Sets the value of the locale property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLocale(String value) {
        this.locale = value;
    }

    /**
     * Gets the value of the customerAesPsk property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCustomerAesPsk() {
        return customerAesPsk;
    }

    /**
     * Sets the value of the customerAesPsk property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCustomerAesPsk(String value) {
        this.customerAesPsk = value;
    }

    /**
     * Gets the value of the customerCaCerts property.
     * 
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCustomerCaCerts().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmPublicKeyOrCert }
     * 
     * 
     */
    public List<DmPublicKeyOrCert> getCustomerCaCerts() {
        // Never returns null. It installs an empty list, which passes the null check on write but
        // still produces no entries, so reading that output back fails.
        if (customerCaCerts == null) {
            customerCaCerts = new ArrayList<DmPublicKeyOrCert>();
        }
        return customerCaCerts;
    }

    // Keeps the caller's list object itself. Passing null is accepted, and the getter later
    // replaces it with an empty list.
    public void setCustomerCaCerts(List<DmPublicKeyOrCert> customerCaCerts) {
        this.customerCaCerts = customerCaCerts;
    }

    /**
     * Gets the value of the headendMeterdataCerts property.
     * 
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getHeadendMeterdataCerts().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmPublicKeyOrCert }
     * 
     * 
     */
    public List<DmPublicKeyOrCert> getHeadendMeterdataCerts() {
        // Same lazy creation as getCustomerCaCerts, but an empty list here is valid in both
        // directions.
        if (headendMeterdataCerts == null) {
            headendMeterdataCerts = new ArrayList<DmPublicKeyOrCert>();
        }
        return headendMeterdataCerts;
    }

    public void setHeadendMeterdataCerts(List<DmPublicKeyOrCert> headendMeterdataCerts) {
        this.headendMeterdataCerts = headendMeterdataCerts;
    }

    /**
     * Gets the value of the headendMonitoringCerts property.
     * 
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getHeadendMonitoringCerts().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmPublicKeyOrCert }
     * 
     * 
     */
    public List<DmPublicKeyOrCert> getHeadendMonitoringCerts() {
        if (headendMonitoringCerts == null) {
            headendMonitoringCerts = new ArrayList<DmPublicKeyOrCert>();
        }
        return headendMonitoringCerts;
    }

    public void setHeadendMonitoringCerts(List<DmPublicKeyOrCert> headendMonitoringCerts) {
        this.headendMonitoringCerts = headendMonitoringCerts;
    }

    /**
     * Gets the value of the brokerCapability property.
     * 
     * @return
     *     possible object is
     *     {@link DmPeerCapabilities }
     *     
     */
    public DmPeerCapabilities getBrokerCapability() {
        return brokerCapability;
    }

    /**
     * Sets the value of the brokerCapability property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmPeerCapabilities }
     *     
     */
    public void setBrokerCapability(DmPeerCapabilities value) {
        this.brokerCapability = value;
    }

    /**
     * Gets the value of the headendMeterdataCapability property.
     * 
     * @return
     *     possible object is
     *     {@link DmPeerCapabilities }
     *     
     */
    public DmPeerCapabilities getHeadendMeterdataCapability() {
        return headendMeterdataCapability;
    }

    /**
     * Sets the value of the headendMeterdataCapability property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmPeerCapabilities }
     *     
     */
    public void setHeadendMeterdataCapability(DmPeerCapabilities value) {
        this.headendMeterdataCapability = value;
    }

    /**
     * Gets the value of the headendMonitoringCapability property.
     * 
     * @return
     *     possible object is
     *     {@link DmPeerCapabilities }
     *     
     */
    public DmPeerCapabilities getHeadendMonitoringCapability() {
        return headendMonitoringCapability;
    }

    /**
     * Sets the value of the headendMonitoringCapability property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmPeerCapabilities }
     *     
     */
    public void setHeadendMonitoringCapability(DmPeerCapabilities value) {
        this.headendMonitoringCapability = value;
    }
}
