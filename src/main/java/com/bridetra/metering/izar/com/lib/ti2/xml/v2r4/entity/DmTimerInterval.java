/*
 * Holds a required integer value together with a required unit, mapped to XML by the Simple XML
 * framework.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmTimerInterval")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements={"value","unit"} , attributes={

})
public class DmTimerInterval {

	// Both children are required, so an interval read successfully from XML has a value and a
	// unit. An instance built in code stays null in either field until its setter is called.
	@Element(name = "value" , required=true)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Integer value;

	@Element(name = "unit" , required=true)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmTimerUnit unit;

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

	public DmTimerUnit getUnit() {
		return unit;
	}

	public void setUnit(DmTimerUnit value) {
		this.unit = value;
	}

}
