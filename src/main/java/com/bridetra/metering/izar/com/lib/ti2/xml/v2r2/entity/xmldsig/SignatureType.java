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
 * Java class for SignatureType complex type.
 *
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = "Id", elements = { "SignedInfo", "SignatureValue", "KeyInfo", "Object" })
@Root(name = "SignatureType")
public class SignatureType {

    // The write order is SignedInfo, SignatureValue, KeyInfo, Object, as set by @Order; moving
    // these fields does not change it. SignedInfo is required, so reading fails without it.
    @Element(name = "SignedInfo", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private SignedInfoType signedInfo;
    // Also required. Its text content and optional Id attribute are handled by SignatureValueType.
    @Element(name = "SignatureValue", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private SignatureValueType signatureValue;
    // Optional; null when absent and then not written.
    @Element(name = "KeyInfo", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private KeyInfoType keyInfo;
    // Inline, so each entry is a sibling Object element directly under this one, with no wrapping
    // element. Optional, so this field can still be null after reading.
    @ElementList(entry = "Object", inline = true, name = "Object", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private List<ObjectType> object;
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
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside this object.
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getObject().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link ObjectType }
     *
     *
     */
    public List<ObjectType> getObject() {
        // Created on first access so that callers never get null and can add at once. An empty
        // list means no Object elements.
        if (object == null) {
            object = new ArrayList<ObjectType>();
        }
        return this.object;
    }

    /**
     * Sets the value of the object property.
     *
     * @param object
     *     allowed object is a list of
     *     {@link ObjectType }
     *
     */
    public void setObject(List<ObjectType> object) {
        // Keeps the caller's list as is, so later changes to that list show here. Passing null
        // makes the next get start a new empty list.
        this.object = object;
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
