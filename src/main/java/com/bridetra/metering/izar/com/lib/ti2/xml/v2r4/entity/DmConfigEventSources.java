package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Maps the TI2 config event-sources element to a list of DmEventSource entries through Simple XML.
 * getEventSource creates the list lazily, so callers can add to it directly.
 */
@Root(name = "DmConfigEventSources")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
		attributes = {},
		elements = {"eventSource"} 
)
public class DmConfigEventSources {
	
    // An inline list with no wrapper element. It is optional, so when no eventSource entries are
    // present the field stays null until the getter runs.
    @ElementList(entry = "eventSource", inline = true, name = "eventSource", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmEventSource> eventSource = null;

    /*
     * List of all event sources configured.
     */
    public List<DmEventSource> getEventSource() {
        if (eventSource == null) {
            eventSource = new ArrayList<DmEventSource>();
        }
        return this.eventSource;
    }

    public void setEventSource(List<DmEventSource> eventSource) {
        this.eventSource = eventSource;
    }
}
