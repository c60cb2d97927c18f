/*
 * Maps one historicValue XML element whose data sits entirely in attributes: a numeric value with
 * its timestamp, semantic id and unit, plus an optional acquisition type. The Simple XML framework
 * fills the private fields directly when reading and writes them back in the attribute order given
 * by @Order.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Class HistoricValue.<br>
 */
@Root(name = "historicValue")
@Order(attributes = { 
	"value",
	"acqType",
	"timestamp",
	"semanticId",
	"unit"
}, elements = { 
})
public class HistoricValue {
	// Required and typed Double, so reading fails when the attribute is absent or its text is not
	// a number.
	@Attribute(required = true, name = "value")
	private Double value;

	@Attribute(required = false, name = "acqType")
	private String acqType;

	@Attribute(required = true, name = "timestamp")
	private String timestamp;

	@Attribute(required = true, name = "semanticId")
	private String semanticId;

	@Attribute(required = true, name = "unit")
	private String unit;

	public HistoricValue() {
		super();
	}

	public Double getValue() {
		return value;
	}

	public void setValue(Double value) {
		this.value = value;
	}

	public String getAcqType() {
		return acqType;
	}

	public void setAcqType(String acqType) {
		this.acqType = acqType;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getSemanticId() {
		return semanticId;
	}

	public void setSemanticId(String semanticId) {
		this.semanticId = semanticId;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

}
