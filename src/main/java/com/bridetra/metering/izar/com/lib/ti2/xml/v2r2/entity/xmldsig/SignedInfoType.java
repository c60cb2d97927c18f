package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.xmldsig;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for SignedInfoType complex type.
 *
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = "Id", elements = { "CanonicalizationMethod", "SignatureMethod", "Reference" })
@Root(name = "SignedInfoType")
public class SignedInfoType {

    // Both method elements are required and are written before the Reference entries, in the order
    // @Order gives, not in field order.
    @Element(name = "CanonicalizationMethod", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private CanonicalizationMethodType canonicalizationMethod;
    @Element(name = "SignatureMethod", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private SignatureMethodType signatureMethod;
    // Inline, so each Reference is written as a direct sibling with no wrapper. Required, so
    // reading fails when no Reference element is present.
    @ElementList(entry = "Reference", inline = true, name = "Reference", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private List<ReferenceType> reference;
    // Optional attribute, null when absent and written unqualified.
    @Attribute(name = "Id", required = false)
    private String id;

    /**
     * Gets the value of the canonicalizationMethod property.
     *
     * @return
     *     possible object is
     *     {@link CanonicalizationMethodType }
     *
     */
    public CanonicalizationMethodType getCanonicalizationMethod() {
        return canonicalizationMethod;
    }

    /**
     * Sets the value of the canonicalizationMethod property.
     *
     * @param value
     *     allowed object is
     *     {@link CanonicalizationMethodType }
     *
     */
    public void setCanonicalizationMethod(CanonicalizationMethodType value) {
        this.canonicalizationMethod = value;
    }

    /**
     * Gets the value of the signatureMethod property.
     *
     * @return
     *     possible object is
     *     {@link SignatureMethodType }
     *
     */
    public SignatureMethodType getSignatureMethod() {
        return signatureMethod;
    }

    /**
     * Sets the value of the signatureMethod property.
     *
     * @param value
     *     allowed object is
     *     {@link SignatureMethodType }
     *
     */
    public void setSignatureMethod(SignatureMethodType value) {
        this.signatureMethod = value;
    }

    /**
     * Gets the value of the reference property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside this object.
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getReference().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link ReferenceType }
     *
     *
     */
    public List<ReferenceType> getReference() {
        // Created on first access so the getter never returns null. A new instance starts with an
        // empty list, which holds none of the Reference entries that the required flag expects on
        // read.
        if (reference == null) {
            reference = new ArrayList<ReferenceType>();
        }
        return this.reference;
    }

    /**
     * Sets the value of the reference property.
     *
     * @param reference
     *     allowed object is a list of
     *     {@link ReferenceType }
     *
     */
    public void setReference(List<ReferenceType> reference) {
        // Stores the given list itself, not a copy. Null is replaced by a new empty list on the
        // next get.
        this.reference = reference;
    }

    /**
     * Gets the value of the id property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setId(String value) {
        this.id = value;
    }

}
