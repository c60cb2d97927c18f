package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmTenantConnectionParam complex type.
 */
@Root(name = "DmTenantConnectionParam")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {
    "metaData",
    "uid",
    "name",
    "type",
    "value",
    "options",
    "hasError",
    "hidden"
}, attributes = {})
public class DmTenantConnectionParam {

    // Optional inline metaData list. It comes first in the written element order.
    @ElementList(name = "metaData", entry = "metaData", data = false, inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    // Required element. A read fails without uid, and it must be set before writing.
    @Element(name = "uid", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String uid;
    // Optional. A null name leaves the name element out.
    @Element(name = "name", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String name;
    // Required like uid, so a document without a type element cannot be read.
    @Element(name = "type", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String type;
    // Optional single value, held as a string whatever the type element says.
    @Element(name = "value", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String value;
    // Inline list of strings. Each one is written as its own options element, after value and
    // before hasError.
    @ElementList(name = "options", entry = "options", data = false, inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<String> options;
    // hasError and hidden are required elements. Both must be present when reading and set before
    // writing, even though boxed Booleans can hold null in memory.
    @Element(name = "hasError", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean hasError;
    @Element(name = "hidden", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean hidden;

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
        // A missing list is created empty and stored, so getMetaData() never returns null.
        if (this.metaData == null) {
            this.metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }

    public void setMetaData(List<DmTaggedValue> metaData) {
        this.metaData = metaData;
    }

    /**
     * Gets the value of the uid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUid() {
        return uid;
    }

    /**
     * Sets the value of the uid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUid(String value) {
        this.uid = value;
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
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the options property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOptions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getOptions() {
        // Same lazy creation as getMetaData(). A read with no options entries still returns an
        // empty, modifiable list here.
        if (this.options == null) {
            this.options = new ArrayList<String>();
        }
        return this.options;
    }

    // Stores the caller's list itself, so later changes to that list are seen here.
    public void setOptions(List<String> options) {
        this.options = options;
    }

    /**
     * Gets the value of the hasError property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getHasError() {
        // Returns null on a new object until setHasError is called. The required flag only applies
        // while reading and writing.
        return hasError;
    }

    /**
     * Sets the value of the hasError property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setHasError(Boolean value) {
        this.hasError = value;
    }

    /**
     * Gets the value of the hidden property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getHidden() {
        return hidden;
    }

    /**
     * Sets the value of the hidden property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setHidden(Boolean value) {
        this.hidden = value;
    }

}
