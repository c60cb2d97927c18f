/*
 * Binds a DmEventSource element with a required id, a required eventSourceType and an optional
 * description, written in that order. Unlike DmEventList, which carries eventSourceType as an
 * attribute, this class holds it as a child element.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmEventSource")
@Order(elements = {"id", "eventSourceType", "description"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmEventSource {

    // Required, so a source without an id element cannot be read; the boxed Integer is null until
    // set.
    @Element(name = "id", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer id;
    // Required child element here, while the same type is an optional attribute in DmEventList.
    @Element(name = "eventSourceType", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmEventSourceType eventSourceType;
    // Optional, so a source without a description reads with this field null.
    @Element(name = "description", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String description;

    public Integer getId() {
        return id;
    }

    public void setId(Integer value) {
        this.id = value;
    }

    public DmEventSourceType getEventSourceType() {
        return eventSourceType;
    }

    public void setEventSourceType(DmEventSourceType value) {
        this.eventSourceType = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

}
