/*
 * Binds a single DmEvent element whose data sits entirely in attributes. The evID and evTime
 * attributes are required, and the level, source, domain and text attributes are optional. No
 * child elements are mapped, and the order in @Order fixes how the attributes are written.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmEvent")
@Order(attributes = {"evID", "evLevel", "evSource", "evTime", "evDomain", "evText"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmEvent {

    // Required, so an event without an evID attribute cannot be read; the boxed Integer is null
    // until set.
    @Attribute(name = "evID", required = true)
    private Integer evID;
    // Boxed Integer, like evSource and evDomain, so an absent attribute stays null and is distinct
    // from 0.
    @Attribute(name = "evLevel", required = false)
    private Integer evLevel;
    @Attribute(name = "evSource", required = false)
    private Integer evSource;
    // Kept as the attribute text; no date or time parsing happens here.
    @Attribute(name = "evTime", required = true)
    private String evTime;
    @Attribute(name = "evDomain", required = false)
    private Integer evDomain;
    @Attribute(name = "evText", required = false)
    private String evText;

    public Integer getEvID() {
        return evID;
    }

    public void setEvID(Integer value) {
        this.evID = value;
    }

    public Integer getEvLevel() {
        return evLevel;
    }

    public void setEvLevel(Integer value) {
        this.evLevel = value;
    }

    public Integer getEvSource() {
        return evSource;
    }

    public void setEvSource(Integer value) {
        this.evSource = value;
    }

    public String getEvTime() {
        return evTime;
    }

    public void setEvTime(String value) {
        this.evTime = value;
    }

    public Integer getEvDomain() {
        return evDomain;
    }

    public void setEvDomain(Integer value) {
        this.evDomain = value;
    }

    public String getEvText() {
        return evText;
    }

    public void setEvText(String value) {
        this.evText = value;
    }

}
