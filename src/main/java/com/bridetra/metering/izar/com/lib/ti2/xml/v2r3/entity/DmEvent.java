package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * permit to manage the event on the root DmEvent
 */
@Root(name = "DmEvent")
@Order(attributes = {"evID", "evLevel", "evSource", "evTime", "evDomain", "evText"}, elements = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmEvent {

    // evID and evTime are the only required attributes; the others are left out of the output
    // while null.
    @org.simpleframework.xml.Attribute(name = "evID", required = true)
    private Integer evID;

    // Byte limits evLevel to -128..127, so a value such as 200 cannot be read into this field.
    @org.simpleframework.xml.Attribute(name = "evLevel", required = false)
    private Byte evLevel;

    // Same byte range as evLevel.
    @org.simpleframework.xml.Attribute(name = "evSource", required = false)
    private Byte evSource;

    // evTime is kept as text; no date format is parsed or checked here.
    @org.simpleframework.xml.Attribute(name = "evTime", required = true)
    private String evTime;

    // An Integer, unlike evLevel and evSource, so the full int range is accepted.
    @org.simpleframework.xml.Attribute(name = "evDomain", required = false)
    private Integer evDomain;

    @org.simpleframework.xml.Attribute(name = "evText", required = false)
    private String evText;

    /**
     * returns evID
     *
     * @return evID
     */
    public Integer getEvID() {
        return evID;
    }

    /**
     * sets evID
     *
     * @param evID
     */
    public void setEvID(Integer evID) {
        this.evID = evID;
    }

    /**
     * returns evLevel
     *
     * @return evLevel
     */
    public Byte getEvLevel() {
        return evLevel;
    }

    /**
     * sets evLevel
     *
     * @param evLevel
     */
    public void setEvLevel(Byte evLevel) {
        this.evLevel = evLevel;
    }

    /**
     * returns evSource
     *
     * @return evSource
     */
    public Byte getEvSource() {
        return evSource;
    }

    /**
     * sets evSource
     *
     * @param evSource
     */
    public void setEvSource(Byte evSource) {
        this.evSource = evSource;
    }

    /**
     * returns evTime
     *
     * @return evTime
     */
    public String getEvTime() {
        return evTime;
    }

    /**
     * sets evTime
     *
     * @param evTime
     */
    public void setEvTime(String evTime) {
        this.evTime = evTime;
    }

    /**
     * returns evDomain
     *
     * @return evDomain
     */
    public Integer getEvDomain() {
        return evDomain;
    }

    /**
     * sets evDomain
     *
     * @param evDomain
     */
    public void setEvDomain(Integer evDomain) {
        this.evDomain = evDomain;
    }

    /**
     * returns evText
     *
     * @return evText
     */
    public String getEvText() {
        return evText;
    }

    /**
     * sets evText
     *
     * @param evText
     */
    public void setEvText(String evText) {
        this.evText = evText;
    }
}
