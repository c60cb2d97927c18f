/*
 * Collects what a signature covers: a required canonicalization method, a required signature
 * method and the list of references, each bound by its own class. Children are written in that
 * order after the optional Id attribute.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmldsig;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "SignedInfoType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = { "Id" }, elements = { "CanonicalizationMethod", "SignatureMethod", "Reference" })
public class SignedInfoType {

    @Attribute(name = "Id", required = false)
    private String id;

    @Element(name = "CanonicalizationMethod", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private CanonicalizationMethodType canonicalizationMethod;

    @Element(name = "SignatureMethod", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private SignatureMethodType signatureMethod;

    // Inline, so each ReferenceType appears as a direct Reference child; marked required, unlike
    // SignatureType's Object list, so the reader expects at least one Reference entry.
    @ElementList(name = "Reference", entry = "Reference", inline = true, required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private List<ReferenceType> reference;

    public CanonicalizationMethodType getCanonicalizationMethod() {
        return canonicalizationMethod;
    }

    public void setCanonicalizationMethod(CanonicalizationMethodType newValue) {
        this.canonicalizationMethod = newValue;
    }

    public SignatureMethodType getSignatureMethod() {
        return signatureMethod;
    }

    public void setSignatureMethod(SignatureMethodType newValue) {
        this.signatureMethod = newValue;
    }

    // Creates an empty list on first call when none is set, so it never returns null; the live
    // list is returned, so changes to it change what gets written.
    public List<ReferenceType> getReference() {
        if (reference == null) {
            this.reference = new ArrayList<ReferenceType>();
        }
        return reference;
    }
    // Passing null is allowed; the next getReference call replaces it with an empty list.
    public void setReference(List<ReferenceType> newValue) {
        this.reference = newValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String newValue) {
        this.id = newValue;
    }

}
