/*
 * Maps the radio filter capabilities element for the Simple XML framework. It holds one types
 * child and one modes child, and they are written in that order. Both children are required, so
 * reading a document that lacks either one fails. Before any read or set, both getters return
 * null.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigRadioFiltersCapabilities")
@Order(
    elements = {"types",
                "modes"},
    attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigRadioFiltersCapabilities {
                 
    @Element(name = "types", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private DmRadioFilterTypes types;
    @Element(name = "modes", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private DmRadioFilterModes modes;
    
    
    public DmRadioFilterTypes getTypes() {
        return types;
    }
    
    public void setTypes(DmRadioFilterTypes value) {
        this.types = value;
    }
    
    public DmRadioFilterModes getModes() {
        return modes;
    }
    
    public void setModes(DmRadioFilterModes value) {
        this.modes = value;
    }
    
}
