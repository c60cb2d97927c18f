/*
 * Binds the XML-DSig SignedInfo element for Simple XML. It holds a CanonicalizationMethod child,
 * then a SignatureMethod child, then one or more inline Reference children, plus an optional Id
 * attribute. @Order fixes that child sequence whenever an instance is written. Apart from
 * getReference, which creates its list on first use, every accessor only reads or writes one
 * field. The Reference list is shared with callers, so entries must be in it before the object is
 * serialized.
 */
package org.w3.www._2000._09.xmldsig;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * SignedInfo wird mit dem Signaturschlüssel signiert. Die SignedInfo ist damit gegen Änderungen Sicher.
 * 
 *
 * <p>Java-Klasse für SignedInfoType complex type.
 * 
 * 
 */
@Order(attributes = { "Id" }, elements = {
        "CanonicalizationMethod", "SignatureMethod", "Reference"
})
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "SignedInfoType")
public class SignedInfoType {
    // CanonicalizationMethod and SignatureMethod are both required, so Simple XML will not read or
    // write a SignedInfo that lacks either of them.
    @Element(name = "CanonicalizationMethod", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private CanonicalizationMethodType canonicalizationMethod;
    @Element(name = "SignatureMethod", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private SignatureMethodType signatureMethod;
    // Reference entries are inline. Each one is a direct Reference child that follows
    // SignatureMethod, as @Order sets, with no wrapping list element. At least one entry is
    // required.
    @ElementList(name = "Reference", inline = true, entry = "Reference", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private List<ReferenceType> reference;
    // Id is an optional attribute and stays null when the XML has none.
    @Attribute(name = "Id", required = false)
    private String id;

    /**
     * Ruft den Wert der canonicalizationMethod-Eigenschaft ab.
     * 
     * @return möglicher Objektwert ist {@link CanonicalizationMethodType }
     *
     */
    public CanonicalizationMethodType getCanonicalizationMethod() {
        // Returns null after construction until the value is set or read from XML, since the field
        // has no default.
        return canonicalizationMethod;
    }

    /**
     * Legt den Wert der canonicalizationMethod-Eigenschaft fest.
     * 
     * @param value
     *            zulässiges Objekt ist {@link CanonicalizationMethodType }
     *
     */
    public void setCanonicalizationMethod(CanonicalizationMethodType value) {
        this.canonicalizationMethod = value;
    }

    /**
     * Ruft den Wert der signatureMethod-Eigenschaft ab.
     * 
     * @return möglicher Objektwert ist {@link SignatureMethodType }
     *
     */
    public SignatureMethodType getSignatureMethod() {
        return signatureMethod;
    }

    /**
     * Legt den Wert der signatureMethod-Eigenschaft fest.
     * 
     * @param value
     *            zulässiges Objekt ist {@link SignatureMethodType }
     *
     */
    public void setSignatureMethod(SignatureMethodType value) {
        this.signatureMethod = value;
    }

    /**
     * Gets the value of the reference property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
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
     * Objects of the following type(s) are allowed in the list
     * {@link ReferenceType }
     *
     */
    public List<ReferenceType> getReference() {
        // The list is created on first access, so callers can add entries without a null check.
        // The stored list itself is returned, so changes to it go straight into this object.
        if (reference == null) {
            reference = new ArrayList<>();
        }
        // Returns the same list object on every call until setReference replaces it, so entries
        // added through one returned reference are seen through later calls.
        return this.reference;
    }

    // The given list is stored as is, null included. After a null, the next getReference() starts
    // a new empty list.
    public void setReference(List<ReferenceType> reference) {
        this.reference = reference;
    }

    public String getId() {
        return id;
    }

    // The text is not checked here. Whatever string is stored is written as the Id attribute, and
    // null leaves the attribute out.
    public void setId(String value) {
        this.id = value;
    }
}
