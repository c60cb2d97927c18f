/*
 * Binds the top-level XML-Signature element: the signed info block, the signature value, optional
 * key information, any number of Object children and an optional Id attribute. The Simple XML
 * framework fills the fields on read and writes them in the order set by @Order, so SignedInfo
 * always comes before SignatureValue, KeyInfo and the Object entries. To build a signature,
 * callers set the two required parts and then add entries to the list returned by getObject.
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
@Order(attributes = {"Id"}, elements = {"SignedInfo", "SignatureValue", "KeyInfo", "Object"})
@Root(name = "SignatureType")
public class SignatureType {

    // SignedInfo and SignatureValue are both required: reading fails if either is missing, and
    // writing fails while either is null.
    @Element(name = "SignedInfo", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private SignedInfoType signedInfo;
    @Element(name = "SignatureValue", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private SignatureValueType signatureValue;
    @Element(name = "KeyInfo", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private KeyInfoType keyInfo;
    // Inline list: each ObjectType is written as its own Object sibling element with no wrapping
    // element, and an empty list writes none.
    @ElementList(name = "Object", inline = true, entry = "Object", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private List<ObjectType> object;
    @Attribute(name = "Id", required = false)
    private String id;

    /**
     * 
     * @return
     *     The signedInfo
     */
    public SignedInfoType getSignedInfo() {
        return signedInfo;
    }

    /**
     * 
     * @param signedInfo
     *     The SignedInfo
     */
    public void setSignedInfo(SignedInfoType signedInfo) {
        this.signedInfo = signedInfo;
    }

    /**
     * 
     * @return
     *     The signatureValue
     */
    public SignatureValueType getSignatureValue() {
        return signatureValue;
    }

    /**
     * 
     * @param signatureValue
     *     The SignatureValue
     */
    public void setSignatureValue(SignatureValueType signatureValue) {
        this.signatureValue = signatureValue;
    }

    /**
     * 
     * @return
     *     The keyInfo
     */
    public KeyInfoType getKeyInfo() {
        return keyInfo;
    }

    /**
     * 
     * @param keyInfo
     *     The KeyInfo
     */
    public void setKeyInfo(KeyInfoType keyInfo) {
        this.keyInfo = keyInfo;
    }

    /**
     * 
     * @return
     *     The object
     */
    public List<ObjectType> getObject() {
    	// Creates and stores an empty list on first access, so callers can add entries to the
    	// returned list directly, and after setObject(null) they get a fresh empty list instead of
    	// null.
    	if(this.object == null) this.object = new ArrayList<ObjectType>();
        return object;
    }

    /**
     * 
     * @param object
     *     The Object
     */
    public void setObject(List<ObjectType> object) {
        this.object = object;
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
