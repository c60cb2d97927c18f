/*
 * Maps one named Action element of the v1r0 workflow XML to an object through Simple XML
 * annotations. It has an optional single goToStep child that carries a target stepUID, and an
 * optional empty exit child. Nothing here stops both children, or neither, from being set, and
 * @Order writes goToStep before exit.
 */
package com.bridetra.metering.izar.schemas.services.workflow.v1r0;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "Action")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/workflow/v1r0")
@Order(elements = { "goToStep", "exit" }, attributes = { "name" })
public class Action {

    // Child elements use an empty namespace reference, so they are read and written unqualified
    // even though the Action root is in the workflow namespace.
    @Element(name = "goToStep", required = false)
    @Namespace(reference = "")
    private Action.GoToStep goToStep;

    @Element(name = "exit", required = false)
    @Namespace(reference = "")
    private Action.Exit exit;

    // Required, so reading an Action that has no name attribute fails.
    @Attribute(name = "name", required = true)
    private String name;

    public Action.GoToStep getGoToStep() {
        return goToStep;
    }

    public void setGoToStep(Action.GoToStep value) {
        this.goToStep = value;
    }

    public Action.Exit getExit() {
        return exit;
    }

    public void setExit(Action.Exit value) {
        this.exit = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    // Marker element with no content; only whether it is present matters, and the field is null
    // when it is absent.
    @Root(name = "exit")
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/workflow/v1r0")
    public static class Exit {
    }

    @Root(name = "goToStep")
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/workflow/v1r0")
    @Order(elements = {  }, attributes = { "stepUID" })
    public static class GoToStep {

        // Required string, not matched here against the stepUID of any Step.
        @Attribute(name = "stepUID", required = true)
        private String stepUID;

        public String getStepUID() {
            return stepUID;
        }

        public void setStepUID(String value) {
            this.stepUID = value;
        }

    }

}
