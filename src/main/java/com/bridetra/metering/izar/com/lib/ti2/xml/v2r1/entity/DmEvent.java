package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmEvent")
@Order(attributes = {"evID", "evLevel", "evSource", "evTime", "evDomain", "evText"}, elements = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmEvent {

    // Reading fails when evID is missing, and writing fails when it is null.
    @Attribute(name = "evID", required = true)
    private String evID;

    @Attribute(name = "evLevel", required = false)
    private String evLevel;

    @Attribute(name = "evSource", required = false)
    private String evSource;

    // Kept as text, with no time parsing or format check in this class.
    @Attribute(name = "evTime", required = true)
    private String evTime;

    @Attribute(name = "evDomain", required = false)
    private String evDomain;

    // Optional free text. Special characters are escaped by the serializer when the attribute is
    // written.
    @Attribute(name = "evText", required = false)
    private String evText;

    /**
     * Ruft den Wert der evID-Eigenschaft ab.
     *
     * @return returns the evID property.
     */
    public String getEvID() {
        return evID;
    }

    /**
     * Legt den Wert der evID-Eigenschaft fest.
     *
     * @param value the evID property
     */
    public void setEvID(String value) {
        this.evID = value;
    }

    /**
     * Ruft den Wert der evLevel-Eigenschaft ab.
     *
     * @return returns the evLevel property
     */
    public String getEvLevel() {
        return evLevel;
    }

    /**
     * Legt den Wert der evLevel-Eigenschaft fest.
     *
     * @param value the evLevel property
     */
    public void setEvLevel(String value) {
        this.evLevel = value;
    }

    /**
     * Ruft den Wert der evSource-Eigenschaft ab.
     *
     * @return returns the evSource property
     */
    public String getEvSource() {
        return evSource;
    }

    /**
     * Legt den Wert der evSource-Eigenschaft fest.
     *
     * @param value the evSource property
     */
    public void setEvSource(String value) {
        this.evSource = value;
    }

    /**
     * Ruft den Wert der evTime-Eigenschaft ab.
     *
     * @return returns the evTime property.
     */
    public String getEvTime() {
        return evTime;
    }

    /**
     * Legt den Wert der evTime-Eigenschaft fest.
     *
     * @param value the evTime property
     */
    public void setEvTime(String value) {
        this.evTime = value;
    }

    /**
     * Ruft den Wert der evDomain-Eigenschaft ab.
     *
     * @return returns the evDomain property
     */
    public String getEvDomain() {
        return evDomain;
    }

    /**
     * Legt den Wert der evDomain-Eigenschaft fest.
     *
     * @param value the evDomain property
     */
    public void setEvDomain(String value) {
        this.evDomain = value;
    }

    /**
     * Ruft den Wert der evText-Eigenschaft ab.
     *
     * @return returns evText property value
     */
    public String getEvText() {
        return evText;
    }

    /**
     * Legt den Wert der evText-Eigenschaft fest.
     *
     * @param value the evText property.
     */
    public void setEvText(String value) {
        this.evText = value;
    }

}
