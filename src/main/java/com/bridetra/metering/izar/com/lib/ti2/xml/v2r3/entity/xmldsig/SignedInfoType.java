/*
 * Binds the signed-info block of an XML signature: a canonicalization method, a signature method,
 * a list of Reference entries and an optional Id attribute. The framework reads and writes the
 * children in a fixed order: canonicalization method, then signature method, then references.
 * Because the getter creates the reference list on demand, code that builds a block sets the two
 * method objects and then appends ReferenceType entries to getReference().
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmldsig;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {"Id"}, elements = {"CanonicalizationMethod", "SignatureMethod", "Reference"})
@Root(name = "SignedInfoType")
public class SignedInfoType {

    // Both method children are required: reading fails when either is absent, and both must be set
    // before writing.
    @Element(name = "CanonicalizationMethod", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private CanonicalizationMethodType canonicalizationMethod;
    @Element(name = "SignatureMethod", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private SignatureMethodType signatureMethod;
    // Inline and required: each ReferenceType becomes a Reference sibling element directly under
    // this element, with no wrapping list element.
    @ElementList(name = "Reference", inline = true, entry = "Reference", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private List<ReferenceType> reference;
    @Attribute(name = "Id", required = false)
    private String id;

    /**
     * 
     * @return
     *     The canonicalizationMethod
     */
    public CanonicalizationMethodType getCanonicalizationMethod() {
        return canonicalizationMethod;
    }

    /**
     * 
     * @param canonicalizationMethod
     *     The CanonicalizationMethod
     */
    public void setCanonicalizationMethod(CanonicalizationMethodType canonicalizationMethod) {
        this.canonicalizationMethod = canonicalizationMethod;
    }

    /**
     * 
     * @return
     *     The signatureMethod
     */
    public SignatureMethodType getSignatureMethod() {
        return signatureMethod;
    }

    /**
     * 
     * @param signatureMethod
     *     The SignatureMethod
     */
    public void setSignatureMethod(SignatureMethodType signatureMethod) {
        this.signatureMethod = signatureMethod;
    }

    /**
     * 
     * @return
     *     The reference
     */
    public List<ReferenceType> getReference() {
    	// Creates and stores an empty list when none is set, so the result is never null and
    	// additions made through it stay in this object; a list passed to setReference is returned
    	// as is.
    	if(this.reference == null) this.reference = new ArrayList<ReferenceType>();
        return reference;
    }

    /**
     * 
     * @param reference
     *     The Reference
     */
    public void setReference(List<ReferenceType> reference) {
        this.reference = reference;
    }

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The Id
     */
    public void setId(String id) {
        this.id = id;
    }

}
