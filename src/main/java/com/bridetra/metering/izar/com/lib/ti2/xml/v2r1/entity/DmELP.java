package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Maps DmELP: repeated eventLists entries plus a required version attribute. The list is required,
 * so a DmELP with no eventLists element fails to read.
 */
@Root(name = "DmELP")
@Order(elements = "eventLists", attributes = {"version"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmELP {

    // Inline, so each DmEventList appears as its own eventLists element under DmELP with no
    // wrapper.
    @ElementList(name = "eventLists", entry = "eventLists", required = true, inline = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmEventList> eventLists;

    @Attribute(name = "version", required = true)
    private String version;


    /**
     * Gets the value of the eventLists property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEventLists().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmEventList }
     * </p>
     *
     * @return returns the list of eventlists
     */
    public List<DmEventList> getEventLists() {
        // Never returns null. The returned list is the live field, so additions are written out.
        if (eventLists == null) {
            eventLists = new ArrayList<>();
        }
        return this.eventLists;
    }

    /**
     * Sets the value of the eventLists property.
     *
     * @param eventLists the list of eventlists
     */
    public void setEventLists(List<DmEventList> eventLists) {
        this.eventLists = eventLists;
    }

    /**
     * Ruft den Wert der version-Eigenschaft ab.
     *
     * @return returns the version property
     */
    public String getVersion() {
        return version;
    }

    /**
     * Legt den Wert der version-Eigenschaft fest.
     *
     * @param value the version property
     */
    public void setVersion(String value) {
        this.version = value;
    }

}
