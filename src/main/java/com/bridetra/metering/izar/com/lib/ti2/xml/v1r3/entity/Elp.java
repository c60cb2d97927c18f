package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Root element of an elp document: a required version and one or more inline eventList elements.
 */
@Root(name = "elp")
@Order(attributes = {"version"}, elements = {"eventList"})
public class Elp {

    // Marked required, so input with no eventList entry is rejected. The getter still never
    // returns null.
    @ElementList(entry = "eventList", inline = true, required = true, name = "eventList")
    private List<EventList> eventList;
    @Attribute(name = "version", required = true)
    private String version;

    /**
     * Gets the value of the eventList property.
     * 
     * @return
     *     possible object is
     *     {@link List }
     *     
     */
    public List<EventList> getEventList() {
        // Creates the list on first access so callers never get null.
        if (eventList == null) {
            eventList = new ArrayList<EventList>();
        }
        return eventList;
    }

    /**
     * Sets the value of the eventList property.
     * 
     * @param value
     *     allowed object is
     *     {@link List }
     *     
     */
    public void setEventList(List<EventList> value) {
        this.eventList = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

}
