package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Wireless network settings. networkSSID and securityType are required elements. securityOptions
 * may be absent.
 */
@Root(name = "DmWLanOptions")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { }, elements = { "networkSSID", "securityType", "securityOptions" })
public class DmWLanOptions {

    @Element(name = "networkSSID", required = true)    
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String networkSSID;
    // securityType is free text. No set of allowed values is enforced here.
    @Element(name = "securityType", required = true)    
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String securityType;
    // Inline list, so each option is a 'securityOptions' element placed directly in DmWLanOptions
    // with no wrapper.
    @ElementList(entry = "securityOptions", inline = true, name = "securityOptions", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmOption> securityOptions;

    /**
     * Der Wert der networkSSID-Eigenschaft.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNetworkSSID() {
        return networkSSID;
    }

    /**
     * Legt den Wert der networkSSID-Eigenschaft fest.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setNetworkSSID(String value) {
        this.networkSSID = value;
    }

    /**
     * Der Wert der securityType-Eigenschaft.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSecurityType() {
        return securityType;
    }

    /**
     * Legt den Wert der securityType-Eigenschaft fest.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSecurityType(String value) {
        this.securityType = value;
    }

    /**
     * Gets the value of the securityOptions property.
     * 
     * <p > This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.</p>
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getSecurityOptions().add(newItem);
     * </pre>
     * 
     * 
     * <p >
     * Objects of the following type(s) are allowed in the list
     * {@link DmOption }
     * 
     * 
     */
    public List<DmOption> getSecurityOptions() {
        // Creates an empty list on first access, so callers can append options without a null
        // check. After setSecurityOptions(null), the next call creates a fresh list.
        if (securityOptions == null) {
            securityOptions = new ArrayList<DmOption>();
        }
        return this.securityOptions;
    }

    public void setSecurityOptions(List<DmOption> value) {
        this.securityOptions = value;
    }

}
