/*
 * Maps a DmEvent element whose data sits entirely in attributes, all kept as unparsed strings,
 * with no child elements; @Order fixes the attribute order when writing, starting with evID.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes={"evID", "evLevel", "evSource", "evTime", "evDomain", "evText"}, elements={})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmEvent")
public class DmEvent {

		// evID and evTime are the only required attributes; reading an event without either one
		// fails, while the other four may be absent and then stay null.
		@Attribute(name = "evID", required = true)
    private String evID;
		@Attribute(name = "evLevel", required = false)
    private String evLevel;
		@Attribute(name = "evSource", required = false)
    private String evSource;
		// Held as text exactly as it appears in the XML; no date parsing or format check happens
		// here, so any conversion falls to the caller.
		@Attribute(name = "evTime", required = true)
    private String evTime;
		@Attribute(name = "evDomain", required = false)
    private String evDomain;
		@Attribute(name = "evText", required = false)
    private String evText;

    public String getEvID() {
        return evID;
    }

    public void setEvID(String value) {
        this.evID = value;
    }

    public String getEvLevel() {
        return evLevel;
    }

    public void setEvLevel(String value) {
        this.evLevel = value;
    }

    public String getEvSource() {
        return evSource;
    }

    public void setEvSource(String value) {
        this.evSource = value;
    }

    public String getEvTime() {
        return evTime;
    }

    public void setEvTime(String value) {
        this.evTime = value;
    }

    public String getEvDomain() {
        return evDomain;
    }

    public void setEvDomain(String value) {
        this.evDomain = value;
    }

    public String getEvText() {
        return evText;
    }

    public void setEvText(String value) {
        this.evText = value;
    }

}
