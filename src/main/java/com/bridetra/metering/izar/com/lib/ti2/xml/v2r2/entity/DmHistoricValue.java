/*
 * Stores one historic reading as three required XML attributes, value, ts and semanticId, on an
 * element with no child elements.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmHistoricValue complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "value", "ts", "semanticId" }, elements = {  })
@Root(name = "DmHistoricValue")
public class DmHistoricValue {

	// Parsed as a Double, so a non-numeric attribute fails when read.
	@Attribute(name = "value", required = true)
    private Double value;

	// Kept as the raw attribute string; no date parsing or format check happens here, so any text
	// is accepted.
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
