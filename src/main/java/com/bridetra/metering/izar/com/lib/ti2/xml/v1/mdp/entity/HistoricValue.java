/*
 * Maps a historicValue element as five optional string attributes: value, acqType, timestamp,
 * semanticId and unit, written in that order.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "historicValue")
@Order(elements = {},
	attributes = {"value",
	"acqType",
	"timestamp",
	"semanticId",
	"unit"})
@SuppressWarnings("all")
public class HistoricValue {
	
	// value is a string, unlike the Double value of Man, so it is never parsed. A reading with a
	// decimal comma, or any other text, is kept verbatim, and callers must convert it themselves.
	@Attribute(name = "value", required = false)
	private String value;
	
	@Attribute(name = "acqType", required = false)
	private String acqType;
	
	// timestamp is also raw text with no date parsing, so its format is whatever the XML supplied.
	@Attribute(name = "timestamp", required = false)
	private String timestamp;
	
	@Attribute(name = "semanticId", required = false)
	private String semanticId;
	
	@Attribute(name = "unit", required = false)
	private String unit;

	
	public String getValue() {
		return this.value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public String getAcqType() {
		return this.acqType;
	}
	
	public void setAcqType(String acqType) {
		this.acqType = acqType;
	}
	
	public String getTimestamp() {
		return this.timestamp;
	}
	
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	
	public String getSemanticId() {
		return this.semanticId;
	}
	
	public void setSemanticId(String semanticId) {
		this.semanticId = semanticId;
	}
	
	public String getUnit() {
		return this.unit;
	}
	
	public void setUnit(String unit) {
		this.unit = unit;
	}
}
