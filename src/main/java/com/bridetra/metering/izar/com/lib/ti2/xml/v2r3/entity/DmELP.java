/*
 * Maps a versioned collection of event lists to XML: a required version attribute on the root,
 * followed by inline eventLists elements, each holding a DmEventList.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * permit to manage the ELP on the root DmELP
 */
@Root(name = "DmELP")
@Order(attributes = {"version"}, elements = {"eventLists"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmELP {

    @org.simpleframework.xml.Attribute(name = "version", required = true)
    private String version;

    // Inline and required, so entries appear as sibling eventLists elements with no wrapper, and
    // the list must be present when reading.
    @org.simpleframework.xml.ElementList(name = "eventLists", entry = "eventLists", inline = true, required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmEventList> eventLists;

    /**
     * returns eventLists
     *
     * @return eventLists
     */
    public List<DmEventList> getEventLists() {
        // Creates an empty list on first access so entries can be added directly; the list is
        // stored in the field, not copied.
        if (this.eventLists == null) {
            this.eventLists = new ArrayList<>();
        }
        return this.eventLists;
    }

    /**
     * sets eventLists
     *
     * @param eventLists
     */
    public void setEventLists(List<DmEventList> eventLists) {
        this.eventLists = eventLists;
    }

    /**
     * returns version
     *
     * @return version
     */
    public String getVersion() {
        return version;
    }

    /**
     * sets version
     *
     * @param version
     */
    public void setVersion(String version) {
        this.version = version;
    }
}
