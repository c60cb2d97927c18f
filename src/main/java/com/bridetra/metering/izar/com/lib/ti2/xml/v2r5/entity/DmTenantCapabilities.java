package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmTenantCapabilities complex type.
 */
@Root(name = "DmTenantCapabilities")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {
    "metaData",
    "feature",
    "capacity",
    "choice"
}, attributes = {
    "name"
})
public class DmTenantCapabilities {

    // Four optional inline lists. Their entries are written as siblings directly under
    // DmTenantCapabilities, in the order metaData, feature, capacity, choice.
    @ElementList(name = "metaData", entry = "metaData", data = false, inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    // Entries here are DmTenantFeature objects. In DmTenantCapacity and DmTenantChoice, feature is
    // only a string attribute.
    @ElementList(name = "feature", entry = "feature", data = false, inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTenantFeature> feature;
    // Optional. With no capacity entries the field stays null until getCapacity() is called.
    @ElementList(name = "capacity", entry = "capacity", data = false, inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTenantCapacity> capacity;
    @ElementList(name = "choice", entry = "choice", data = false, inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTenantChoice> choice;
    // Optional attribute. When it is null, no name attribute is written.
    @Attribute(name = "name", required = false)
    private String name;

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
        // All four list getters follow this rule: a null list becomes a new, stored, empty
        // ArrayList, so later calls return the same instance.
        if (this.metaData == null) {
            this.metaData = new ArrayList<>();
        }
        return this.metaData;
    }

    public void setMetaData(List<DmTaggedValue> metaData) {
        this.metaData = metaData;
    }

    /**
     * Gets the value of the feature property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFeature().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmTenantFeature }
     * 
     * 
     */
    public List<DmTenantFeature> getFeature() {
        if (this.feature == null) {
            this.feature = new ArrayList<>();
        }
        return this.feature;
    }

    // Keeps the caller's list reference without copying. Passing null makes the next getFeature()
    // call start a fresh empty list.
    public void setFeature(List<DmTenantFeature> feature) {
        this.feature = feature;
    }

    /**
     * Gets the value of the capacity property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCapacity().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmTenantCapacity }
     * 
     * 
     */
    public List<DmTenantCapacity> getCapacity() {
        if (this.capacity == null) {
            this.capacity = new ArrayList<>();
        }
        return this.capacity;
    }

    public void setCapacity(List<DmTenantCapacity> capacity) {
        this.capacity = capacity;
    }

    /**
     * Gets the value of the choice property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getChoice().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmTenantChoice }
     * 
     * 
     */
    public List<DmTenantChoice> getChoice() {
        if (this.choice == null) {
            this.choice = new ArrayList<>();
        }
        return this.choice;
    }

    public void setChoice(List<DmTenantChoice> choice) {
        this.choice = choice;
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
