package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmTenantCapacity complex type.
 */
@Root(name = "DmTenantCapacity")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {
    "metaData"
}, attributes = {
    "feature",
    "minCapacity",
    "name",
    "maxCapacity"
})
public class DmTenantCapacity {

    // Optional inline list, written as metaData elements placed directly under DmTenantCapacity.
    @ElementList(name = "metaData", entry = "metaData", data = false, inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    // A plain string attribute here, not a DmTenantFeature object.
    @Attribute(name = "feature", required = false)
    private String feature;
    // Boxed Integer attributes, so an absent bound reads as null rather than 0. Nothing here
    // checks the two bounds against each other, so a minCapacity of 10 with a maxCapacity of 5 is
    // kept as given.
    @Attribute(name = "minCapacity", required = false)
    private Integer minCapacity;
    @Attribute(name = "name", required = false)
    private String name;
    @Attribute(name = "maxCapacity", required = false)
    private Integer maxCapacity;

    /**
     * Gets the value of the metaData property.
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
        // Never returns null. A missing list is created empty and stored, so adding through the
        // result changes this object.
        if (this.metaData == null) {
            this.metaData = new ArrayList<>();
        }
        return this.metaData;
    }

    // Stores the given list without copying it. Passing null clears the field until the next
    // getMetaData() call.
    public void setMetaData(List<DmTaggedValue> metaData) {
        this.metaData = metaData;
    }

    /**
     * Gets the value of the feature property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFeature() {
        return feature;
    }

    /**
     * Sets the value of the feature property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFeature(String value) {
        this.feature = value;
    }

    /**
     * Gets the value of the minCapacity property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMinCapacity() {
        return minCapacity;
    }

    /**
     * Sets the value of the minCapacity property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMinCapacity(Integer value) {
        this.minCapacity = value;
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

    /**
     * Gets the value of the maxCapacity property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMaxCapacity() {
        return maxCapacity;
    }

    /**
     * Sets the value of the maxCapacity property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMaxCapacity(Integer value) {
        this.maxCapacity = value;
    }

}
