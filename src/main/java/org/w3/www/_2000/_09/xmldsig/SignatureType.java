/*
 * Maps the top of a signature: the signed info, the signature value, optional key information, any
 * number of Object entries and an optional Id attribute. Simple XML reads straight into the fields
 * and writes them back in the @Order sequence, with the attribute first. Child objects are held
 * and returned by reference. The Object list is created lazily by its getter, so code that adds
 * entries should go through getObject rather than the field.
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

@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = "Id", elements = {"SignedInfo", "SignatureValue", "KeyInfo", "Object"})
@Root(name = "SignatureType")
public class SignatureType {

    // SignedInfo and SignatureValue are required. A Signature lacking either fails to read, and so
    // does the enclosing response.
    @Element(name = "SignedInfo", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private SignedInfoType signedInfo;
    // Written right after SignedInfo. A null here makes writing fail.
    @Element(name = "SignatureValue", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private SignatureValueType signatureValue;
    // Optional; null when the Signature carries no KeyInfo.
    @Element(name = "KeyInfo", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private KeyInfoType keyInfo;
    // Inline list: each Object element sits directly under Signature with no wrapper. Zero entries
    // are allowed.
    @ElementList(entry = "Object", inline = true, name = "Object", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private List<ObjectType> object;
    // Optional: null when absent, and left out when written.
    @Attribute(name = "Id", required = false)
    private String id;

    /**
     * Gets the value of the signedInfo property.
     *
     * @return
     *     possible object is
     *     {@link SignedInfoType }
     *
     */
    public SignedInfoType getSignedInfo() {
        // Returns the stored instance, not a copy.
        return signedInfo;
    }

    /**
     * Sets the value of the signedInfo property.
     *
     * @param value
     *     allowed object is
     *     {@link SignedInfoType }
     *
     */
    public void setSignedInfo(SignedInfoType value) {
        this.signedInfo = value;
    }

    /**
     * Gets the value of the signatureValue property.
     *
     * @return
     *     possible object is
     *     {@link SignatureValueType }
     *
     */
    public SignatureValueType getSignatureValue() {
        // Never null after a successful read.
        return signatureValue;
    }

    /**
     * Sets the value of the signatureValue property.
     *
     * @param value
     *     allowed object is
     *     {@link SignatureValueType }
     *
     */
    public void setSignatureValue(SignatureValueType value) {
        this.signatureValue = value;
    }

    /**
     * Gets the value of the keyInfo property.
     *
     * @return
     *     possible object is
     *     {@link KeyInfoType }
     *
     */
    public KeyInfoType getKeyInfo() {
        return keyInfo;
    }

    /**
     * Sets the value of the keyInfo property.
     *
     * @param value
     *     allowed object is
     *     {@link KeyInfoType }
     *
     */
    public void setKeyInfo(KeyInfoType value) {
        this.keyInfo = value;
    }

    /**
     * Gets the value of the object property.
     *
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside this object.
     *
     * For example, to add a new item, do as follows:
     * <pre>
     * getObject().add(newItem);
     * </pre>
     *
     *
     * Objects of the following type(s) are allowed in the list {@link ObjectType }
     *
     *
     */
    public List<ObjectType> getObject() {
        // Creates an empty list on demand so callers can add entries without a null check. A null
        // passed to setObject is replaced here on the next get.
        if (object == null) {
            // Storing the new list in the field means later gets and the next write all see the
            // same list. For example, on a fresh instance, getObject().add(o) puts o in this new
            // list, and a following write emits one Object element.
            object = new ArrayList<ObjectType>();
        }
        return this.object;
    }
    // Keeps the given list itself, not a copy.
    public void setObject(List<ObjectType> value){
    	// Later changes the caller makes to that list show up in this object and in its next
    	// write.
    	this.object = value;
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
        // Null when the attribute was absent.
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
        // Setting null removes the Id attribute from output.
        this.id = value;
    }
}
