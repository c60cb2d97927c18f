/*
 * Records a single historic reading entirely as attributes: a numeric value, its ts and a
 * semanticId, all required and written in that order. The element has no children or text.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmHistoricValue")
@Order(elements = {}, attributes = {"value", "ts", "semanticId"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmHistoricValue {

    // Parsed as a Double, so a value attribute that is not a valid number makes the read fail
    // rather than storing the raw text.
    @Attribute(name = "value", required = true)
    private Double value;
    @Attribute(name = "ts", required = true)
    private String ts;
    @Attribute(name = "semanticId", required = true)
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

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getSemanticId() {
        return semanticId;
    }

    public void setSemanticId(String semanticId) {
        this.semanticId = semanticId;
    }
}
