/*
 * Binds a Parameter element of the v1r0 workflow schema, which is a name/value pair carried
 * entirely in attributes; Step holds these as its inline parameters list.
 */
package com.bridetra.metering.izar.schemas.services.workflow.v1r0;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "Parameter")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/workflow/v1r0")
@Order(elements = {  }, attributes = { "value", "name" })
public class Parameter {

    @Attribute(name = "name", required = true)
    private String name;

    // Optional, so a Parameter read without a value attribute leaves this null, while a missing
    // name makes reading fail.
    @Attribute(name = "value", required = false)
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
