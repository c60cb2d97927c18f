/*
 * Binds a DmEventLists element as a required, inline run of eventList children, each a
 * DmEventList. The getter creates the list on demand so lists can be added without a null check.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmEventLists")
@Order(elements = "eventList")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmEventLists {

    /**
     * Inline, so each DmEventList is written as a repeated eventList child directly under
     * DmEventLists; the list is marked required.
     */
    @ElementList(entry = "eventList", inline = true, required = true, name = "eventList")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmEventList> eventList;

    /**
     * Creates and stores an empty list when the field is null and returns that live list, so
     * additions through it change this object.
     */
    public List<DmEventList> getEventList() {
        if (eventList == null) {
            eventList = new ArrayList<DmEventList>();
        }
        return this.eventList;
    }

    public void setEventList(List<DmEventList> value) {
        this.eventList = value;
    }

}
