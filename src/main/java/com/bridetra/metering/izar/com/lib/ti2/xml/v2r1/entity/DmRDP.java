package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Container of device ids and meters with three attributes. Only version is required. Both lists
 * are optional and inline, so each item is written directly under DmRDP.
 */
@Root(name = "DmRDP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"deviceIds", "meters"} , attributes = {"ContentType", "version", "dataActuality"})

public class DmRDP {
	
	//Attributes and elements
    @ElementList(name = "deviceIds", entry="deviceIds", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<String> deviceIds;
    // Each meter becomes a repeated "meters" element, written in list order.
    @ElementList(name = "meters", entry = "meters", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmMeter> meters;
    // The XML attribute is "ContentType" with a capital letter, unlike the field. Renaming it
    // would stop it matching documents that use that name.
    @Attribute(name = "ContentType", required = false)
    private DmTelegramContentType contentType;
    @Attribute(name = "version", required = true)
    private String version;
    // Kept as an unparsed string. No format is checked here.
    @Attribute(name = "dataActuality", required = false)
    private String dataActuality;
    
    /**
     * Gets the value of the deviceIds property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDeviceIds().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getDeviceIds() {
        // Returns the stored list, creating and keeping an empty one if null, so callers can add
        // ids without calling the setter first.
        if (deviceIds == null) {
            deviceIds = new ArrayList<String>();
        }
        return this.deviceIds;
    }

	// Stores the reference as given. Null is allowed and yields a fresh empty list on the next
	// get.
	public void setDeviceIds(List<String> deviceIds) {
		this.deviceIds = deviceIds;
	}

    /**
     * Gets the value of the meters property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMeters().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmMeter }
     * 
     * 
     */
    public List<DmMeter> getMeters() {
        // Same lazy creation as getDeviceIds, so this never returns null.
        if (meters == null) {
            meters = new ArrayList<DmMeter>();
        }
        return this.meters;
    }

	// Keeps the caller's list, not a copy.
	public void setMeters(List<DmMeter> meters) {
		this.meters = meters;
	}

    /**
     * Gets the value of the contentType property.
     * 
     * @return
     *     possible object is
     *     {@link DmTelegramContentType }
     *     
     */
    public DmTelegramContentType getContentType() {
        return contentType;
    }

    /**
     * Sets the value of the contentType property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmTelegramContentType }
     *     
     */
    public void setContentType(DmTelegramContentType value) {
        this.contentType = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the dataActuality property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDataActuality() {
        return dataActuality;
    }

    /**
     * Sets the value of the dataActuality property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDataActuality(String value) {
        this.dataActuality = value;
    }

}
