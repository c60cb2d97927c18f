/*
 * Maps an XML element that holds a flat run of event entries and three optional attributes, count,
 * to and from, for the Simple XML framework to read and write. Nothing in the code ties count to
 * the list size, so a writer must set count itself.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for DmEventList complex type.
 */
@Root(name = "DmEventList")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "count", "to", "from" }, elements = { "event" })
public class DmEventList {

    // Inline means each event entry sits directly under this element, with no wrapping element
    // around the list.
    @ElementList(entry = "event", inline = true, name = "event", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmEvent> event;
    @Attribute(name = "count", required = false)
    private Long count;
    @Attribute(name = "to", required = false)
    private String to;
    @Attribute(name = "from", required = false)
    private String from;

    // Creates an empty list on first call, so callers can add events to the returned list without
    // a null check; after setEvent(null), the next call makes a new empty list.
    public List<DmEvent> getEvent() {
        if (this.event == null) {
            this.event = new ArrayList<DmEvent>();
        }
        return this.event;
    }

    public void setEvent(List<DmEvent> list) {
        this.event = list;
    }

    public Long getCount() {
        return this.count;
    }

    public void setCount(Long value) {
        this.count = value;
    }

    public String getTo() {
        return this.to;
    }

    public void setTo(String value) {
        this.to = value;
    }

    public String getFrom() {
        return this.from;
    }

    public void setFrom(String value) {
        this.from = value;
    }

}
