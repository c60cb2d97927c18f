package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmActionNsmRemoveFromKeyList complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DmActionNsmRemoveFromKeyList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="devices" type="dmstring" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = "devices", attributes = {})
@Root(name = "DmActionNsmRemoveFromKeyList")
public class DmActionNsmRemoveFromKeyList {

    // Inline list: each device string is written as its own "devices" element directly under the
    // root, with no wrapping element. Because the list is optional, a document without any device
    // leaves this field null after reading.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @ElementList(entry = "devices", inline = true, required = false, name = "devices")
    private List<String> devices;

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
     * {@link String }
     * 
     * 
     */
    public List<String> getDevices() {
        // The list is created on first access, so this getter never returns null, even after
        // setDevices(null).
        if (devices == null) {
            devices = new ArrayList<String>();
        }
        return this.devices;
    }

    // Stores the caller's list itself, so later changes by the caller show up here.
    public void setDevices(List<String> devices) {
        this.devices = devices;
    }
}
