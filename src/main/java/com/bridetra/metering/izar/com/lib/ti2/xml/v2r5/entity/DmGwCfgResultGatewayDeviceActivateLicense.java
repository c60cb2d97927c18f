package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmGwCfgResult_Gateway_Device_ActivateLicense")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "name" }, elements = { "metaData", "status", "hasValideLicense", "licenseKey", "expirationDate", "features" })
public class DmGwCfgResultGatewayDeviceActivateLicense {

    @ElementList(entry = "metaData", inline = true, required = false, name = "metaData")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    // Required: reading fails when status is missing, and writing fails while this field is null.
    @Element(name = "status", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmStatusMessage status;
    // Required Boolean wrapper. The element name hasValideLicense must stay spelled this way to
    // match the XML. A missing element fails reading, so after a successful read this is not null,
    // but a new object holds null until set.
    @Element(name = "hasValideLicense", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean hasValideLicense;
    @Element(name = "licenseKey", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String licenseKey;
    // Kept as the raw element text; no date parsing or format check happens here.
    @Element(name = "expirationDate", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String expirationDate;
    // Inline String list: each feature is a separate features element holding one string, with no
    // wrapper element around them.
    @ElementList(entry = "features", inline = true, required = false, name = "features")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<String> features;
    @Attribute(name = "name", required = false)
    private String name;

    /**
     * Gets the value of the metaData property, creating an empty list if none is set.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMetaData().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmTaggedValue }
     * 
     * 
     */
    public List<DmTaggedValue> getMetaData() {
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }

    // Same as setFeatures: the list is kept by reference and null is allowed.
    public void setMetaData(List<DmTaggedValue> metaData) {
        this.metaData = metaData;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link DmStatusMessage }
     *     
     */
    public DmStatusMessage getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmStatusMessage }
     *     
     */
    public void setStatus(DmStatusMessage value) {
        this.status = value;
    }

    /**
     * Gets the value of the hasValideLicense property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getHasValideLicense() {
        return hasValideLicense;
    }

    /**
     * Sets the value of the hasValideLicense property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setHasValideLicense(Boolean value) {
        this.hasValideLicense = value;
    }

    /**
     * Gets the value of the licenseKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLicenseKey() {
        return licenseKey;
    }

    /**
     * Sets the value of the licenseKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLicenseKey(String value) {
        this.licenseKey = value;
    }

    /**
     * Gets the value of the expirationDate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExpirationDate() {
        return expirationDate;
    }

    /**
     * Sets the value of the expirationDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExpirationDate(String value) {
        this.expirationDate = value;
    }

    /**
     * Gets the value of the features property, creating an empty list if none is set.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFeatures().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getFeatures() {
        // A null list, from an absent element or setFeatures(null), is replaced by a new empty
        // one, so this never returns null.
        if (features == null) {
            features = new ArrayList<String>();
        }
        return this.features;
    }

    // Stores the caller's list by reference, not a copy.
    public void setFeatures(List<String> features) {
        this.features = features;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

}
