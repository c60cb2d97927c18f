/*
 * Binds an Action element of the v1r1 workflow schema. It has a required name attribute, optional
 * icon, enumNavigationButtonClass and translation attributes, and optional children: any number of
 * goToStep entries plus single back, exit and reset markers. Nothing here enforces which children
 * appear together, so an Action may carry several goToStep entries alongside exit, back or reset,
 * or none of them. @Order writes the children in the order goToStep, exit, back, reset.
 */
package com.bridetra.metering.izar.schemas.services.workflow.v1r1;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "Action")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/workflow/v1r1")
@Order(elements = { "goToStep", "exit", "back", "reset" }, attributes = { "icon", "enumNavigationButtonClass", "translation", "name" })
public class Action {

    // Inline list: each target is a repeated goToStep element directly under Action, with no
    // wrapping element; it is optional, so zero entries are allowed.
    @ElementList(entry = "goToStep", name = "goToStep", inline = true, required = false)
    @Namespace(reference = "")
    private List<Action.GoToStep> goToStep;

    // Single optional markers such as exit, back and reset are unqualified children, and each
    // field is null when its element is absent.
    @Element(name = "exit", required = false)
    @Namespace(reference = "")
    private Action.Exit exit;

    @Element(name = "back", required = false)
    @Namespace(reference = "")
    private Action.Back back;

    @Element(name = "reset", required = false)
    @Namespace(reference = "")
    private Action.Reset reset;

    // The next three attributes are optional strings that stay null when absent; no format is
    // checked here.
    @Attribute(name = "icon", required = false)
    private String icon;

    @Attribute(name = "enumNavigationButtonClass", required = false)
    private String enumNavigationButtonClass;

    @Attribute(name = "translation", required = false)
    private String translation;

    @Attribute(name = "name", required = true)
    private String name;

    public List<Action.GoToStep> getGoToStep() {
        // Creates and stores an empty list when none was read or set, so callers can append
        // goToStep entries directly to the returned list.
        if (goToStep == null) {
            goToStep = new ArrayList<Action.GoToStep>();
        }
        return this.goToStep;
    }

    public void setGoToStep(List<Action.GoToStep> value) {
        this.goToStep = value;
    }

    public Action.Exit getExit() {
        return exit;
    }

    public void setExit(Action.Exit value) {
        this.exit = value;
    }

    public Action.Back getBack() {
        return back;
    }

    public void setBack(Action.Back value) {
        this.back = value;
    }

    public Action.Reset getReset() {
        return reset;
    }

    public void setReset(Action.Reset value) {
        this.reset = value;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String value) {
        this.icon = value;
    }

    public String getEnumNavigationButtonClass() {
        return enumNavigationButtonClass;
    }

    public void setEnumNavigationButtonClass(String value) {
        this.enumNavigationButtonClass = value;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String value) {
        this.translation = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    // Child element whose only content is an optional runnerClass attribute, held as a raw string.
    @Root(name = "back")
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/workflow/v1r1")
    @Order(elements = {  }, attributes = { "runnerClass" })
    public static class Back {

        @Attribute(name = "runnerClass", required = false)
        private String runnerClass;

        public String getRunnerClass() {
            return runnerClass;
        }

        public void setRunnerClass(String value) {
            this.runnerClass = value;
        }

    }

    // Reset, like Exit below, has no content; only whether the element is present is recorded.
    @Root(name = "reset")
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/workflow/v1r1")
    public static class Reset {
    }

    @Root(name = "exit")
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/workflow/v1r1")
    public static class Exit {
    }

    // Target entry: stepUID is required and reading fails without it, while runnerClass is
    // optional; the stepUID string is not matched to any Step here.
    @Root(name = "goToStep")
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/workflow/v1r1")
    @Order(elements = {  }, attributes = { "stepUID", "runnerClass" })
    public static class GoToStep {

        @Attribute(name = "stepUID", required = true)
        private String stepUID;

        @Attribute(name = "runnerClass", required = false)
        private String runnerClass;
        
        public String getStepUID() {
            return stepUID;
        }

        public void setStepUID(String value) {
            this.stepUID = value;
        }
        
        public String getRunnerClass() {
            return runnerClass;
        }

        public void setRunnerClass(String value) {
            this.runnerClass = value;
        }

    }

}
