package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 	 The historic value XML wrapper element
 *
 *   The data of a historic value is represented in the attributes "semanticId", "value" and "ts".
 *   The Element is empty.
 */
@Root(name="DmHistoricValue")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements={}, attributes={"value","ts","semanticId"})
public class DmHistoricValue {

	/**

	 * 	 Gets the "value" attribute. The value of the historic value (Readout value)
	 * 	 This attribute is required.
	 *
	 *   @return the value
	 */
	@Attribute(name="value",required=true)
	private Double value;

	// Returns null until set or read. All three attributes are required, so reading XML that lacks
	// "value" fails instead of leaving it null.
	public Double getValue(){
		return this.value;
	}

	/**

	 * 	 Sets the "value" attribute. The value of the historic value (Readout value)
	 *
	 *   @param newValue the value to set
	 */
	public void setValue(Double newValue){
		// A null here leaves a required attribute unset, which Simple rejects when this object is
		// written.
		this.value = newValue;
	}
	
	/**

	 * 	 Gets the "ts" attribute. The timestamp of the historic value (readout)
	 * 	 This attribute is required.
	 *
	 *   @return the ts
	 */
	@Attribute(name="ts",required=true)
	private String ts;

	// The timestamp stays a raw string and is not parsed or format-checked here.
	public String getTs(){
		return this.ts;
	}

	/**

	 * 	 Sets the "ts" attribute. The timestamp of the historic value (readout)
	 *
	 *   @param newTs the ts to set
	 */
	public void setTs(String newTs){
		this.ts = newTs;
	}
	
	/**

	 * 	 Gets the "semanticId" attribute. The semantic ID of the historic value (readout)
	 * 	 This attribute is required.
	 *
	 *   @return the semanticId
	 */
	@Attribute(name="semanticId",required=true)
	private String semanticId;

	public String getSemanticId(){
		return this.semanticId;
	}

	/**

	 * 	 Sets the "semanticId" attribute. The semantic ID of the historic value (readout)
	 *
	 *   @param newSemanticId the semantic ID to set
	 */
	public void setSemanticId(String newSemanticId){
		this.semanticId = newSemanticId;
	}

}
