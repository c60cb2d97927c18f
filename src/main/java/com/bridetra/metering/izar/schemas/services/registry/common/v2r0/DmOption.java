/*
 * Maps the DmOption XML element for the Simple XML framework: a required name with an optional
 * value, written in that order.
 */
package com.bridetra.metering.izar.schemas.services.registry.common.v2r0;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = {
    "name",
    "value"
})
@Root(name = "DmOption")
@Namespace(reference="http://vendor.example/metering/izar/schemas/services/registry/common/v2r0")
public class DmOption {

    @Element(name = "name", required = true)
    private String name;

    // Optional: if the element is absent on read, the field stays null, so getValue may return
    // null.
    @Element(name = "value", required = false)
    private String value;

    public DmOption() {
    }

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
