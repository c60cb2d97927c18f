package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity.xmldsig;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * SignedInfoType complex type.
 * 
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "SignedInfoType")
@Order(elements = {"CanonicalizationMethod", "SignatureMethod", "Reference"}, attributes = {"Id"})
public class SignedInfoType {

    // Both methods are required, so reading fails if either element is missing. Output follows the
    // class Order: CanonicalizationMethod, SignatureMethod, then the Reference entries.
    @Element(name = "CanonicalizationMethod", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private CanonicalizationMethodType canonicalizationMethod;
    @Element(name = "SignatureMethod", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private SignatureMethodType signatureMethod;
    // Inline list: each item becomes a Reference element directly inside SignedInfo, with no
    // wrapper. It is marked required, so input without any Reference element is rejected when
    // read.
    @ElementList(name = "Reference", inline = true, entry = "Reference", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private List<ReferenceType> reference;
    // Optional Id attribute; null when absent.
    @Attribute(name = "Id", required = false)
    private String id;

    /**
     * Gets the value of the canonicalizationMethod property.
     * 
     * @return possible object is {@link CanonicalizationMethodType }
     * 
     */
    public CanonicalizationMethodType getCanonicalizationMethod() {
        return canonicalizationMethod;
    }

    /**
     * Sets the value of the canonicalizationMethod property.
     * 
     * @param value
     *            allowed object is {@link CanonicalizationMethodType }
     * 
     */
    public void setCanonicalizationMethod(CanonicalizationMethodType value) {
        this.canonicalizationMethod = value;
    }

    /**
     * Gets the value of the signatureMethod property.
     * 
     * @return possible object is {@link SignatureMethodType }
     * 
     */
    public SignatureMethodType getSignatureMethod() {
        return signatureMethod;
    }

    /**
     * Sets the value of the signatureMethod property.
     * 
     * @param value
     *            allowed object is {@link SignatureMethodType }
     * 
     */
    public void setSignatureMethod(SignatureMethodType value) {
        this.signatureMethod = value;
    }

    /**
     * Gets the value of the reference property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Any modification made to the returned list is present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getReference().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link ReferenceType }
     * 
     * 
     */
    public List<ReferenceType> getReference() {
        // The list is created on first access, so this never returns null and callers add entries
        // through the returned live list.
        if (reference == null) {
            reference = new ArrayList<ReferenceType>();
        }
        return this.reference;
    }

    /**
     * Sets the value of the reference property.
     */
    public void setReference(List<ReferenceType> references) {
        // Stores the caller's list itself. Passing null clears it until getReference creates a new
        // empty one.
        this.reference = references;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setId(String value) {
        this.id = value;
    }

}
