/*
 * Maps a name and value pair where name is required and value is optional, so an option may be
 * read with a null value when the value child is missing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmOption")
@Order(elements = {"name", "value"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmOption {

    @Element(name = "name", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String name;
    // Null when no value child exists; writing with a null value leaves the element out.
    @Element(name = "value", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String value;

    // getter and setter

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
