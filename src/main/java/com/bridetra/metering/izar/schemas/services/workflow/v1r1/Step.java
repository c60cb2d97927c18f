/*
 * Binds one Step element of a v1r1 workflow: required stepUID and stepClass attributes, an
 * optional progressDialogClass attribute, and inline lists of parameters, needs and actions
 * written in that order. Each list getter creates and stores an empty ArrayList when the field is
 * null, so callers can add entries through the returned list without calling a setter.
 */
package com.bridetra.metering.izar.schemas.services.workflow.v1r1;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "Step")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/workflow/v1r1")
@Order(elements = { "parameters", "needs", "actions" }, attributes = { "progressDialogClass", "stepUID", "stepClass" })
public class Step {

    // Inline list: each Parameter is a repeated parameters element directly under Step, with no
    // wrapping element; the list is optional.
    @ElementList(entry = "parameters", name = "parameters", inline = true, required = false)
    @Namespace(reference = "")
    private List<Parameter> parameters;

    @ElementList(entry = "needs", name = "needs", inline = true, required = false)
    @Namespace(reference = "")
    private List<SessionVariable> needs;

    // Required, so reading a Step that has no actions entry fails; needs above is optional like
    // parameters.
    @ElementList(entry = "actions", name = "actions", inline = true, required = true)
    @Namespace(reference = "")
    private List<Action> actions;

    // Optional and left null when absent, unlike the two required attributes that follow.
    @Attribute(name = "progressDialogClass", required = false)
    private String progressDialogClass;

    @Attribute(name = "stepUID", required = true)
    private String stepUID;

    @Attribute(name = "stepClass", required = true)
    private String stepClass;

    public List<Parameter> getParameters() {
        if (parameters == null) {
            parameters = new ArrayList<Parameter>();
        }
        return this.parameters;
    }

    public void setParameters(List<Parameter> value) {
        this.parameters = value;
    }

    public List<SessionVariable> getNeeds() {
        if (needs == null) {
            needs = new ArrayList<SessionVariable>();
        }
        return this.needs;
    }

    public void setNeeds(List<SessionVariable> value) {
        this.needs = value;
    }

    public List<Action> getActions() {
        // The returned list is the stored field, so additions made through it are what gets
        // serialized.
        if (actions == null) {
            actions = new ArrayList<Action>();
        }
        return this.actions;
    }

    public void setActions(List<Action> value) {
        this.actions = value;
    }

    public String getProgressDialogClass() {
        return progressDialogClass;
    }

    public void setProgressDialogClass(String value) {
        this.progressDialogClass = value;
    }

    public String getStepUID() {
        return stepUID;
    }

    public void setStepUID(String value) {
        this.stepUID = value;
    }

    public String getStepClass() {
        return stepClass;
    }

    public void setStepClass(String value) {
        this.stepClass = value;
    }

}
