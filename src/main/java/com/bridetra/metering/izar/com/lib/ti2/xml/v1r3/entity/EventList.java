package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * A run of events with optional from and to bounds and a count. None of these is checked against
 * the events actually present.
 */
@Root(name = "eventList")
@Order(attributes = {"count", "to", "from"}, elements = {"event"})
public class EventList {

    // Required inline list, so input with no event entry is rejected and each Event sits directly
    // inside eventList.
    @ElementList(entry = "event", inline = true, required = true, name = "event")
    private List<Event> event;
    // Long, so counts beyond 2147483647 still parse.
    @Attribute(name = "count", required = false)
    private Long count;
    @Attribute(name = "to", required = false)
    private String to;
    @Attribute(name = "from", required = false)
    private String from;

    /**
     * Gets the value of the event property.
     * 
     * @return
     *     possible object is
     *     {@link List }
     *     
     */
    public List<Event> getEvent() {
        // Creates the list on first access so callers never get null.
        if (event == null) {
            event = new ArrayList<Event>();
        }
        return event;
    }

    /**
     * Sets the value of the event property.
     * 
     * @param value
     *     allowed object is
     *     {@link List }
     *     
     */
    public void setEvent(List<Event> value) {
        this.event = value;
    }

    /**
     * Gets the value of the count property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getCount() {
        return count;
    }

    /**
     * Sets the value of the count property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setCount(Long value) {
        this.count = value;
    }

    /**
     * Gets the value of the to property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTo() {
        return to;
    }

    /**
     * Sets the value of the to property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTo(String value) {
        this.to = value;
    }

    /**
     * Gets the value of the from property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFrom() {
        return from;
    }

    /**
     * Sets the value of the from property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFrom(String value) {
        this.from = value;
    }

}
