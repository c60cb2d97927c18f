package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for DmAdditionalFields complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * 
 * <pre>
 * &lt;complexType name="DmAdditionalFields">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="fields" type="{http://localhost/KeyFile/DMVendorNameSpace}DmAdditionalField" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 *
 */
@SuppressWarnings({"PMD.LinguisticNaming", "PMD.UseEnumCollections", "PMD.AvoidThrowingNullPointerException",
        "PMD.CallSuperInConstructor", "PMD.AtLeastOneConstructor"})
@Root(name = "DmAdditionalFields")
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
@Order(elements = "fields")
public class DmAdditionalFields {

    /**
     * Gets the value of the fields property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, so modifications to the returned
     * list are stored in this object. An empty list is created on first access.
     * 
     * <pre>
     * Objects of the following type(s) are allowed in the list {@link DmAdditionalField}
     * 
     */
    public List<DmAdditionalField> getFields() {
        // Never returns null. An empty list is created on first access when the document had no
        // entries.
        if (fields == null) {
            this.fields = new ArrayList<DmAdditionalField>();
        }
        // This is the live list. Duplicate keys and entries with a null key are kept as they are.
        return this.fields;
    }

    /**
     * Sets the value of the fields property.
     * 
     * @param newFields
     *            allowed object is
     *            {@link DmAdditionalField}
     * 
     */
    public void setFields(List<DmAdditionalField> newFields) {
        // Stores the reference without a copy. Null is accepted and replaced on the next get.
        this.fields = newFields;
    }

    // Each item is written as a repeated "fields" element directly inside this element, with no
    // extra wrapper. A null or empty list writes an element with no children.
    @ElementList(entry = "fields", name = "fields", inline = true, required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private List<DmAdditionalField> fields;
}
