package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="item" type="{http://www.bridetra-metering.com/}DMMemoryUtilization" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="transactionId" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@Root(name = "DmMemoryUtilizationResponse")
@Order(attributes = {"transactionId"}, elements = {"item"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmMemoryUtilizationResponse {

    // inline = true writes each entry straight under the response as an item element, with no
    // wrapping list element. required = true means reading fails when no item is present, matching
    // the schema's default of at least one.
    @ElementList(entry = "item", inline = true, name = "item", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmMemoryUtilization> item;
    @Attribute(name = "transactionId", required = true)
    private String transactionId;

    /**
     * Gets the value of the item property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getItem().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmMemoryUtilization }
     *
     *
     */
    public List<DmMemoryUtilization> getItem() {
        // Created lazily, so this getter never returns null. Adding to the returned list changes
        // this response.
        if (item == null) {
            item = new ArrayList<DmMemoryUtilization>();
        }
        return this.item;
    }

    /**
     * Set the list of items
     * @param item list of items
     */
    public void setItem(List<DmMemoryUtilization> item) {
        // The list is stored as given, not copied, so later changes by the caller show up here.
        // Passing null is allowed, and the next getItem call replaces it with a new empty list.
        this.item = item;
    }

    /**
     * Gets the value of the transactionId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Sets the value of the transactionId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTransactionId(String value) {
        this.transactionId = value;
    }

}
