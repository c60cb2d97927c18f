/*
 * Maps a DmELP element made of a required version attribute and a sequence of DmEventList children
 * that appear inline, each as its own eventLists element.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes={"version"}, elements={"eventLists"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmELP")
public class DmELP {

	// Marked required, unlike most inline lists in this package; the getter still hands back an
	// empty list rather than null for an object built in code.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@ElementList(entry = "eventLists", name = "eventLists", inline=true, required=true)
    private List<DmEventList> eventLists;
	@Attribute(name = "version", required = true)
    private String version;

    public List<DmEventList> getEventLists() {
        if (eventLists == null) {
            eventLists = new ArrayList<DmEventList>();
        }
        return this.eventLists;
    }

    public void setEventLists(List<DmEventList> eventLists) {
        this.eventLists = eventLists;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

}
