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
 * SignatureType complex type.
 * 
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "SignatureType")
@Order(elements = {"SignedInfo", "SignatureValue", "KeyInfo", "Object"}, attributes = {"Id"})
public class SignatureType {

    // SignedInfo and SignatureValue are both required, so a document missing either one is
    // rejected when read. The class Order fixes the written sequence: SignedInfo, SignatureValue,
    // KeyInfo, then Object.
    @Element(name = "SignedInfo", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private SignedInfoType signedInfo;
    @Element(name = "SignatureValue", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private SignatureValueType signatureValue;
    @Element(name = "KeyInfo", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private KeyInfoType keyInfo;
    // Inline list: each entry is written as a sibling Object element directly under the signature,
    // with no wrapping element. Because it is optional, zero entries are allowed.
    @ElementList(name = "Object", inline = true, entry = "Object", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private List<ObjectType> object;
    // Optional Id attribute; null when absent.
    @Attribute(name = "Id", required = false)
    private String id;

    /**
     * Gets the value of the signedInfo property.
     * 
     * @return possible object is {@link SignedInfoType }
     * 
     */
    public SignedInfoType getSignedInfo() {
        return signedInfo;
    }

    /**
     * Sets the value of the signedInfo property.
     * 
     * @param value
     *            allowed object is {@link SignedInfoType }
     * 
     */
    public void setSignedInfo(SignedInfoType value) {
        this.signedInfo = value;
    }

    /**
     * Gets the value of the signatureValue property.
     * 
     * @return possible object is {@link SignatureValueType }
     * 
     */
    public SignatureValueType getSignatureValue() {
        return signatureValue;
    }

    /**
     * Sets the value of the signatureValue property.
     * 
     * @param value
     *            allowed object is {@link SignatureValueType }
     * 
     */
    public void setSignatureValue(SignatureValueType value) {
        this.signatureValue = value;
    }

    /**
     * Gets the value of the keyInfo property.
     * 
     * @return possible object is {@link KeyInfoType }
     * 
     */
    public KeyInfoType getKeyInfo() {
        return keyInfo;
    }

    /**
     * Sets the value of the keyInfo property.
     * 
     * @param value
     *            allowed object is {@link KeyInfoType }
     * 
     */
    public void setKeyInfo(KeyInfoType value) {
        this.keyInfo = value;
    }

    /**
     * Gets the value of the object property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Any modification made to the returned list is present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getObject().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link ObjectType }
     * 
     * 
     */
    public List<ObjectType> getObject() {
        // The list is created on first access, so this getter never returns null and callers can
        // add to the result directly. A setObject(null) only lasts until the next call here.
        if (object == null) {
            object = new ArrayList<ObjectType>();
        }
        return this.object;
    }

    /**
     * Sets the value of the object property.
     */
    public void setObject(List<ObjectType> object) {
        // The given list is stored as is, so later changes the caller makes to it show up in this
        // object.
        this.object = object;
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
