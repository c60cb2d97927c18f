/*
 * Maps the request that delivers new firmware. It holds a required image reference and an optional
 * activation time point, both plain strings, written in that order. Simple XML binds the Java
 * field imageUri to the element named image. Renaming the field therefore does not change the XML,
 * but changing the annotation name does.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *                 The DmActionUpgradeFirmware is used to transmit a new firmware to the tunnel.
 *             
 * 
 * <p>Java class for DmActionUpgradeFirmware complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DmActionUpgradeFirmware">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="image" type="dmstring"/>
 *         &lt;element name="activationTimePoint" type="dmstring" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"image", "activationTimePoint"}, attributes = {})
@Root(name = "DmActionUpgradeFirmware")
public class DmActionUpgradeFirmware {

    // Required: the URI the device loads the firmware image from. Reading fails without it, and
    // writing fails while it is null.
    @Element(required = true, name = "image")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String imageUri;
    // Optional: null omits the element, and no format check is done on the time point in this
    // class.
    @Element(required = false, name = "activationTimePoint")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String activationTimePoint;

    /**
     * Gets the value of the imageUri property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getImageUri() {
        // Returns the text of the image element. It is null only before a value is set on a new
        // instance.
        return imageUri;
    }

    /**
     * Sets the value of the imageUri property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setImageUri(String value) {
        // Null is accepted, but the object then cannot be written, since image is required.
        this.imageUri = value;
    }

    /**
     * Gets the value of the activationTimePoint property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getActivationTimePoint() {
        // Null when no activation time point was sent.
        return activationTimePoint;
    }

    /**
     * Sets the value of the activationTimePoint property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setActivationTimePoint(String value) {
        // Null removes the activationTimePoint element from the next write.
        this.activationTimePoint = value;
    }

}
