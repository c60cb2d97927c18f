/*
 * Pairs two optional parts, a set of temperature options and a monitoring part, for XML mapping
 * with the Simple XML framework. Either part may be null after reading.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Simple writes temperatures before monitoring, as listed here, even though the fields are
 * declared in the other order.
 */
@Root(name = "DmTemperatureStatus")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements={"temperatures","monitoring"} , attributes={

})
public class DmTemperatureStatus {

	@Element(name = "monitoring" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmTemperatureMonitoring monitoring;

	@Element(name = "temperatures" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmOptions temperatures;

	public DmOptions getTemperatures() {
		return temperatures;
	}

	public void setTemperatures(DmOptions value) {
		this.temperatures = value;
	}

	public DmTemperatureMonitoring getMonitoring() {
		return monitoring;
	}

	public void setMonitoring(DmTemperatureMonitoring value) {
		this.monitoring = value;
	}

}
