/*
 * Wraps a list of sensor entries for XML mapping, and the getter creates the list on first use so
 * callers can add to it directly.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmTemperatureSensors")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements={"sensor"} , attributes={

})
public class DmTemperatureSensors {

	// Inline: each entry is written as a repeated sensor child with no wrapping element, and zero
	// entries produce no children.
	@ElementList(name = "sensor", entry = "sensor" , inline=true , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmTemperatureSensor> sensor;

	public List<DmTemperatureSensor> getSensor() {
		// A document with no sensor children leaves the field null. This creates an empty list
		// instead, and later calls return the same live list, so changes made through it are kept
		// and serialized.
		if (sensor == null) {
			sensor = new ArrayList<DmTemperatureSensor>();
		}
		return sensor;
	}

	public void setSensor(List<DmTemperatureSensor> value) {
		this.sensor = value;
	}

}
