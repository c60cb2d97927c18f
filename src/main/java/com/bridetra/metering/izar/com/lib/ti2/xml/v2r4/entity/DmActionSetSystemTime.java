/*
 * Maps the request that sends the current system time, as a required time text and an optional
 * timezone text. The Order annotation writes time first and tz second. That matches the sequence
 * in the schema fragment above. Both values stay plain strings from read to write, with no
 * conversion to a date or zone type.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *                 The DmActionSetSystemTime is used to transmit to the tunnel the current
 *                 system time. This can happen either in simple form or with additional
 *                 timezone information.
 *             
 * 
 * <p>Java class for DmActionSetSystemTime complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DmActionSetSystemTime">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="time" type="dmstring"/>
 *         &lt;element name="tz" type="dmstring" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"time", "tz"}, attributes = {})
@Root(name = "DmActionSetSystemTime")
public class DmActionSetSystemTime {

    // Required and kept as a plain string. No parsing or format check happens in this class, so
    // the text is sent as given.
    @Element(required = true, name = "time")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String time;
    // Optional: null omits the tz element, which the type description calls the simple form. The
    // time is always written before tz.
    @Element(required = false, name = "tz")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String tz;

    /**
     * Gets the value of the time property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTime() {
        // Null on a new instance until setTime is called. After a read it holds the element text
        // unchanged.
        return time;
    }

    /**
     * Sets the value of the time property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTime(String value) {
        // Null is accepted here but makes the next write fail, because time is required.
        this.time = value;
    }

    /**
     * Gets the value of the tz property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTz() {
        // Null when the request carried no timezone.
        return tz;
    }

    /**
     * Sets the value of the tz property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTz(String value) {
        // Setting null drops the tz element again, which returns the request to the simple form.
        this.tz = value;
    }

}
