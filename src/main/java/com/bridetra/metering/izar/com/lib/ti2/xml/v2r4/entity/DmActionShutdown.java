/*
 * Maps the request that starts a shutdown, with one optional free-text message. Simple XML writes
 * the message child only when it is non-null. A request without a message therefore comes out as
 * an empty element in the shared namespace.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *                 The DmActionShutdown is used to start the shutdown operation on the tunnel.
 *             
 * 
 * <p>Java class for DmActionShutdown complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DmActionShutdown">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="message" type="dmstring" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"message"}, attributes = {})
@Root(name = "DmActionShutdown")
public class DmActionShutdown {

    // Optional, like the reboot message: a null message is left out on write, and an absent one
    // reads back as null.
    @Element(name = "message", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String message;

    /**
     * Gets the value of the message property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMessage() {
        // May return null; do not assume a message was supplied.
        return message;
    }

    /**
     * Sets the value of the message property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMessage(String value) {
        // Only null keeps the message element out of the output. Any non-null string is written as
        // given.
        this.message = value;
    }

}
