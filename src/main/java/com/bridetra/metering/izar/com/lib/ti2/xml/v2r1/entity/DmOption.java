/*
 * Generic name/value pair written as two child elements. The name is required and the value
 * optional, so an option may appear with a name alone.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmOption")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"name", "value"})
public class DmOption {

    @Element(name = "name", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String name;

    // An element absent from the input leaves this null, which differs from an empty string.
    @Element(name = "value", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String value;

    public DmOption() { }

    public String getName() {
        return this.name;
    }

    public void setName(String newValue) {
        this.name = newValue;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String newValue) {
        this.value = newValue;
    }

} // DmOption
