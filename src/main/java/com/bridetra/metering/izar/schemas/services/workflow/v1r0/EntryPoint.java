/*
 * Binds the entryPoint element of a v1r0 workflow, whose required stepUID attribute is kept as a
 * plain string and is not checked here against any Step's stepUID.
 */
package com.bridetra.metering.izar.schemas.services.workflow.v1r0;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "EntryPoint")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/workflow/v1r0")
@Order(elements = {  }, attributes = { "stepUID" })
public class EntryPoint {

    @Attribute(name = "stepUID", required = true)
    private String stepUID;

    public String getStepUID() {
        return stepUID;
    }

    public void setStepUID(String value) {
        this.stepUID = value;
    }

}
