/*
 * Binds a SessionVariable element that carries only a required name attribute; Step lists these as
 * its inline needs entries, and reading one without a name fails.
 */
package com.bridetra.metering.izar.schemas.services.workflow.v1r0;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "SessionVariable")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/workflow/v1r0")
@Order(elements = {  }, attributes = { "name" })
public class SessionVariable {

    @Attribute(name = "name", required = true)
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
