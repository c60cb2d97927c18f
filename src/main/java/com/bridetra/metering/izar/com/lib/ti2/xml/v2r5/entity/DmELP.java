/*
 * Maps DmELP, an element with an optional version attribute and a required inline list of
 * DmEventList entries, each written as an eventLists element.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmELP")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { "eventLists" }, attributes = { "version" })
public class DmELP {
	@ElementList(entry = "eventLists", inline = true, required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmEventList> eventLists;
    @Attribute(required = false)
    private String version;

    // Returns the same list on every call, creating it when null, so event lists are appended to
    // it.
    public List<DmEventList> getEventLists() {
            if (eventLists == null) {
                eventLists = new ArrayList<DmEventList>();
            }
            return this.eventLists;
    }

    // Replaces the list reference; null is allowed and becomes an empty list on the next getter
    // call.
    public void setEventLists(List<DmEventList> value) {
        this.eventLists = value;
    }
    
    public String getVersion() {
        return version;
    }
    public void setVersion(String version) {
        this.version = version;
    }

}
