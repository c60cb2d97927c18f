package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmlenc.EncryptedKeyType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmlenc.EncryptionMethodType;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmActionNsmUpsertKeyList complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DmActionNsmUpsertKeyList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="encryptionSessionKey" type="{http://www.w3.org/2001/04/xmlenc#}EncryptedKeyType"/>
 *         &lt;element name="encryptionMethod" type="{http://www.w3.org/2001/04/xmlenc#}EncryptionMethodType"/>
 *         &lt;element name="devices" type="DmNsmDevice" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"encryptionSessionKey", "encryptionMethod", "devices"}, attributes = {})
@Root(name = "DmActionNsmUpsertKeyList")
public class DmActionNsmUpsertKeyList {

    // Required: reading fails when this element is missing, and writing fails while it is null.
    // The session key and method are always written before the devices, in the @Order sequence.
    @Element(required = true, name = "encryptionSessionKey")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private EncryptedKeyType encryptionSessionKey;
    // Same rule as the session key: this must be set before the object is written.
    @Element(required = true, name = "encryptionMethod")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private EncryptionMethodType encryptionMethod;
    // Inline and optional, like the device list of DmActionNsmRemoveFromKeyList. Each DmNsmDevice
    // is written as a "devices" element with no wrapper, and an absent list reads as null.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @ElementList(entry = "devices", inline = true, required = false, name = "devices")
    private List<DmNsmDevice> devices;

    /**
     * Gets the value of the encryptionSessionKey property.
     * 
     * @return
     *     possible object is
     *     {@link EncryptedKeyType }
     *     
     */
    public EncryptedKeyType getEncryptionSessionKey() {
        return encryptionSessionKey;
    }

    /**
     * Sets the value of the encryptionSessionKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link EncryptedKeyType }
     *     
     */
    public void setEncryptionSessionKey(EncryptedKeyType value) {
        this.encryptionSessionKey = value;
    }

    /**
     * Gets the value of the encryptionMethod property.
     * 
     * @return
     *     possible object is
     *     {@link EncryptionMethodType }
     *     
     */
    public EncryptionMethodType getEncryptionMethod() {
        return encryptionMethod;
    }

    /**
     * Sets the value of the encryptionMethod property.
     * 
     * @param value
     *     allowed object is
     *     {@link EncryptionMethodType }
     *     
     */
    public void setEncryptionMethod(EncryptionMethodType value) {
        this.encryptionMethod = value;
    }

    /**
     * Gets the value of the devices property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the object.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getDevices().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmNsmDevice }
     * 
     * 
     */
    public List<DmNsmDevice> getDevices() {
        // Creates an empty list on first use, so this getter never returns null and items can be
        // added in place.
        if (devices == null) {
            devices = new ArrayList<DmNsmDevice>();
        }
        return this.devices;
    }

    // Keeps the given list without copying it. Null is allowed; the next getDevices call then
    // replaces it with an empty list.
    public void setDevices(List<DmNsmDevice> devices) {
        this.devices = devices;
    }

}
