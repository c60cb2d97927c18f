/*
 * Root object for a v1r1 workflow document: a required entryPoint element and one inline step
 * element per Step, plus a required rootPackage attribute. All children are unqualified under the
 * namespaced workflow root.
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

@Root(name = "workflow")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/workflow/v1r1")
@Order(elements = { "entryPoint", "step" }, attributes = { "rootPackage" })
public class Workflow {

    @Element(name = "entryPoint", required = true)
    @Namespace(reference = "")
    private EntryPoint entryPoint;

    // Required inline list, so reading fails when the document has no step element.
    @ElementList(entry = "step", name = "step", inline = true, required = true)
    @Namespace(reference = "")
    private List<Step> step;

    // Required, so reading fails without it; the value is stored as a plain string and not checked
    // here.
    @Attribute(name = "rootPackage", required = true)
    private String rootPackage;

    public EntryPoint getEntryPoint() {
        return entryPoint;
    }

    public void setEntryPoint(EntryPoint value) {
        this.entryPoint = value;
    }

    public List<Step> getStep() {
        // Created empty and stored on first access, so steps can be added through the returned
        // list.
        if (step == null) {
            step = new ArrayList<Step>();
        }
        return this.step;
    }

    public void setStep(List<Step> value) {
        this.step = value;
    }

    public String getRootPackage() {
        return rootPackage;
    }

    public void setRootPackage(String value) {
        this.rootPackage = value;
    }

}
