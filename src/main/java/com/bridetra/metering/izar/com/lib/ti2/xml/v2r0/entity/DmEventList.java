/*
 * Maps a DmEventList element with optional count, to and from attributes, plus a required inline
 * sequence of events children, each mapped to DmEvent.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes={"count", "to", "from"}, elements={"events"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmEventList")
public class DmEventList {

		@Namespace(reference = "http://www.bridetra-metering.com/")
		@ElementList(entry = "events", name = "events", inline=true, required=true)
    private List<DmEvent> events;
		// Converted to a Long by the framework, so non-numeric text makes reading fail; nothing
		// here checks that it matches the number of events actually listed.
		@Attribute(name = "count", required = false)
    private Long count;
		// to and from stay as raw strings; no ordering between them is enforced.
		@Attribute(name = "to", required = false)
    private String to;
		@Attribute(name = "from", required = false)
    private String from;

    // Lazily created and never null; items added to the returned list are serialized as events
    // elements.
    public List<DmEvent> getEvents() {
        if (events == null) {
            events = new ArrayList<DmEvent>();
        }
        return this.events;
    }

    public void setEvents(List<DmEvent> events) {
        this.events = events;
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
