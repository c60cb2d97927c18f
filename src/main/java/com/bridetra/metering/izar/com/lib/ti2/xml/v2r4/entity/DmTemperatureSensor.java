/*
 * Maps one sensor element to and from XML through the Simple XML framework: a required name plus
 * four optional integer values, a maximum and a minimum each with its own hysteresis. The class
 * has no logic beyond plain getters and setters.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Simple writes the child elements in the sequence listed here, whatever order the fields are
 * declared in.
 */
@Root(name = "DmTemperatureSensor")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements={"name","tempMax","tempMaxHyst","tempMin","tempMinHyst"} , attributes={

})
public class DmTemperatureSensor {

	// Required: Simple reports an error when reading a sensor that lacks this element.
	@Element(name = "name" , required=true)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String name;

	// The four optional values are boxed Integers. An absent element leaves null rather than zero,
	// so callers must check before unboxing.
	@Element(name = "tempMax" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Integer tempMax;

	@Element(name = "tempMaxHyst" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Integer tempMaxHyst;

	@Element(name = "tempMin" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Integer tempMin;

	@Element(name = "tempMinHyst" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Integer tempMinHyst;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public Integer getTempMax() {
		return tempMax;
	}

	public void setTempMax(Integer value) {
		this.tempMax = value;
	}

	public Integer getTempMaxHyst() {
		return tempMaxHyst;
	}

	public void setTempMaxHyst(Integer value) {
		this.tempMaxHyst = value;
	}

	public Integer getTempMin() {
		return tempMin;
	}

	public void setTempMin(Integer value) {
		this.tempMin = value;
	}

	public Integer getTempMinHyst() {
		return tempMinHyst;
	}

	public void setTempMinHyst(Integer value) {
		this.tempMinHyst = value;
	}

}
