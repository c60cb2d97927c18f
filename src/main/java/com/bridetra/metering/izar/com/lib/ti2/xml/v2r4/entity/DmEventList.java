/*
 * Binds a DmEventList element: an optional, inline run of event children plus optional
 * eventSourceType, count, to and from attributes. getEvent creates the list on demand so callers
 * can append events directly. DmEventLists groups several of these lists.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmEventList")
@Order(elements = "event", attributes = {"eventSourceType", "count", "to", "from"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmEventList {

    // Inline, so each DmEvent is written as a repeated event child with no wrapping element; an
    // empty list is allowed.
    @ElementList(entry = "event", inline = true, required = false, name = "event")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmEvent> event;
    @Attribute(name = "eventSourceType", required = false)
    private DmEventSourceType eventSourceType;
    // Stored on its own; nothing here keeps count equal to the number of events in the list.
    @Attribute(name = "count", required = false)
    private Integer count;
    @Attribute(name = "to", required = false)
    private String to;
    @Attribute(name = "from", required = false)
    private String from;

    // Creates and stores an empty list when the field is null and returns that live list, so
    // additions through it change this object.
    public List<DmEvent> getEvent() {
        if (event == null) {
            event = new ArrayList<DmEvent>();
        }
        return this.event;
    }

    public void setEvent(List<DmEvent> value) {
        this.event = value;
    }

    public DmEventSourceType getEventSourceType() {
        return eventSourceType;
    }

    public void setEventSourceType(DmEventSourceType value) {
        this.eventSourceType = value;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer value) {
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
