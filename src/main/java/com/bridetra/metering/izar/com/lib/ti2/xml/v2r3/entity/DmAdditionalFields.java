package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *                 The DmAdditionalFields type collects keyed additional fields.
 *             
 * 
 * <p>Java class for DmAdditionalFields complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DmAdditionalFields">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="fields" type="DmAdditionalField" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = "fields", attributes = {})
@Root(name = "DmAdditionalFields")
public class DmAdditionalFields {

    // Inline list: each entry is a "fields" element placed directly under DmAdditionalFields with
    // no wrapper. Entries with the same key are kept as separate items in document order, and no
    // lookup by key is offered.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @ElementList(entry = "fields", inline = true, required = false, name = "fields")
    private List<DmAdditionalField> fields;

    /**
     * Gets the value of the fields property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the object.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getFields().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmAdditionalField }
     * 
     * 
     */
    public List<DmAdditionalField> getFields() {
        // Created on first access, so this getter never returns null; an absent list and an empty
        // list look the same to callers.
        if (fields == null) {
            fields = new ArrayList<DmAdditionalField>();
        }
        return this.fields;
    }

    // Stores the given list without copying it. Null is allowed; the next getFields call then
    // replaces it with an empty list.
    public void setFields(List<DmAdditionalField> fields) {
        this.fields = fields;
    }
}
