/*
 * Binds a DmELP element that carries a required version attribute and may wrap one eventLists
 * child. That child holds the DmEventLists, DmEventList and DmEvent nesting that the event classes
 * below build up.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmELP")
@Order(elements = "eventLists", attributes = "version")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmELP {

    /**
     * Optional, so a DmELP with only a version attribute is accepted and this field stays null.
     */
    @Element(name = "eventLists", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmEventLists eventLists;
    /**
     * Required, so a DmELP without a version attribute cannot be read.
     */
    @Attribute(name = "version", required = true)
    private String version;

    public DmEventLists getEventLists() {
        return eventLists;
    }

    public void setEventLists(DmEventLists value) {
        this.eventLists = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

}
