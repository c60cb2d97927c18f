package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * One event entry, attributes only. evID and evTime are required. Every value, including the time,
 * is kept as raw text with no parsing or validation.
 */
@Root(name = "event")
@Order(attributes = {"evID", "evLevel", "evSource", "evTime", "evDomain", "evText"}, elements = {})
public class Event {

    // Required, so reading fails when evID is missing and writing fails while it is null.
    @Attribute(name = "evID", required = true)
    private String evID;
    // Kept as a plain string, so any level text is accepted unchanged.
    @Attribute(name = "evLevel", required = false)
    private String evLevel;
    @Attribute(name = "evSource", required = false)
    private String evSource;
    // Required. It is not parsed as a date, so its format is whatever the input holds.
    @Attribute(name = "evTime", required = true)
    private String evTime;
    @Attribute(name = "evDomain", required = false)
    private String evDomain;
    @Attribute(name = "evText", required = false)
    private String evText;

    /**
     * Gets the value of the evID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEvID() {
        return evID;
    }

    /**
     * Sets the value of the evID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEvID(String value) {
        this.evID = value;
    }

    /**
     * Gets the value of the evLevel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEvLevel() {
        return evLevel;
    }

    /**
     * Sets the value of the evLevel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEvLevel(String value) {
        this.evLevel = value;
    }

    /**
     * Gets the value of the evSource property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEvSource() {
        return evSource;
    }

    /**
     * Sets the value of the evSource property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEvSource(String value) {
        this.evSource = value;
    }

    /**
     * Gets the value of the evTime property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEvTime() {
        return evTime;
    }

    /**
     * Sets the value of the evTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEvTime(String value) {
        this.evTime = value;
    }

    /**
     * Gets the value of the evDomain property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEvDomain() {
        return evDomain;
    }

    /**
     * Sets the value of the evDomain property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEvDomain(String value) {
        this.evDomain = value;
    }

    /**
     * Gets the value of the evText property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEvText() {
        return evText;
    }

    /**
     * Sets the value of the evText property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEvText(String value) {
        this.evText = value;
    }

}
