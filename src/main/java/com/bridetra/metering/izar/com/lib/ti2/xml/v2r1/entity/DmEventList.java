/*
 * Maps a list of events, plus optional count, to and from attributes, to and from XML using the
 * Simple XML framework. Each events entry is written directly under the root element with no
 * wrapper. getEvents creates the list on first use, so callers can add to it before writing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmEventList")
@Order(attributes = {"count", "to", "from"}, elements = {"events"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmEventList {

    // Inline, so each DmEvent appears as its own sibling events element, in list order, with no
    // enclosing list element.
    @ElementList(entry = "events", inline = true, required = true, name = "events")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmEvent> events;
    @Attribute(required = false)
    private Long count;
    @Attribute(required = false)
    private String to;
    @Attribute(required = false)
    private String from;

    // Never returns null. A missing list is replaced by an empty ArrayList stored in the field, so
    // later calls get the same list back.
    public List<DmEvent> getEvents() {
        if (events == null) {
            events = new ArrayList<DmEvent>();
        }
        return events;
    }

    public void setEvents(List<DmEvent> value) {
        this.events = value;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long value) {
        this.count = value;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String value) {
        this.to = value;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String value) {
        this.from = value;
    }

}
