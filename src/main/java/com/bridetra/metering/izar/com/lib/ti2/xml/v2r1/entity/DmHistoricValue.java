/*
 * Maps one historic reading to three required attributes (a numeric value, a timestamp and a
 * semantic identifier) with no child elements. Reading fails if any of the three is missing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmHistoricValue")
@Order(attributes = {"value", "ts", "semanticId"}, elements = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmHistoricValue {

    // A Double wrapper, so the attribute text is parsed as a floating-point number, such as 12.5.
    @Attribute(required = true)
    private Double value;
    @Attribute(required = true)
    private String ts;
    @Attribute(required = true)
    private String semanticId;

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String value) {
        this.ts = value;
    }

    public String getSemanticId() {
        return semanticId;
    }

    public void setSemanticId(String value) {
        this.semanticId = value;
    }

}
