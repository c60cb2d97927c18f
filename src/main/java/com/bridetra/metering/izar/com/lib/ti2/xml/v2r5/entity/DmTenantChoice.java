package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmTenantChoice complex type.
 */
@Root(name = "DmTenantChoice")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {
    "metaData",
    "value"
}, attributes = {
    "feature",
    "name"
})
public class DmTenantChoice {

    // Optional inline metaData list. It is written before the value entries, as @Order requires.
    @ElementList(name = "metaData", entry = "metaData", data = false, inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    // Inline list of plain strings, each written as its own value element. For example, the
    // entries "a" and "b" give two value siblings.
    @ElementList(name = "value", entry = "value", data = false, inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<String> value;
    // Both feature and name are optional string attributes, and null ones are not written.
    @Attribute(name = "feature", required = false)
    private String feature;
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
        if (this.metaData == null) {
            this.metaData = new ArrayList<>();
        }
        return this.metaData;
    }

    public void setMetaData(List<DmTaggedValue> metaData) {
        this.metaData = metaData;
    }

    /**
     * Gets the value of the value property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getValue().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getValue() {
        // Unlike the single-string getValue() of DmTaggedValue, this returns a live list that is
        // never null.
        if (this.value == null) {
            this.value = new ArrayList<>();
        }
        return this.value;
    }

    // Keeps the caller's list reference. Passing null resets the field until the next getValue()
    // call.
    public void setValue(List<String> value) {
        this.value = value;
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
