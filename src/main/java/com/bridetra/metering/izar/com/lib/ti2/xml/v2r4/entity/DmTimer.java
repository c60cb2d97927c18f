/*
 * Maps one timer to XML through the Simple XML framework: a required integer id, an optional
 * interval, an optional time point and an optional description. The class only stores these
 * values.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmTimer")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements={"id","interval","timePoint","description"} , attributes={

})
public class DmTimer {

	// Required: reading a timer without an id element fails.
	@Element(name = "id" , required=true)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Integer id;

	// Interval and time point are independent optional fields. This class neither demands one of
	// them nor stops both being set, so callers see null for whichever is absent.
	@Element(name = "interval" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmTimerInterval interval;

	@Element(name = "timePoint" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmTimerTimePoint timePoint;

	@Element(name = "description" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String description;

	public Integer getId() {
		return id;
	}

	public void setId(Integer value) {
		this.id = value;
	}

	public DmTimerInterval getInterval() {
		return interval;
	}

	public void setInterval(DmTimerInterval value) {
		this.interval = value;
	}

	public DmTimerTimePoint getTimePoint() {
		return timePoint;
	}

	public void setTimePoint(DmTimerTimePoint value) {
		this.timePoint = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		this.description = value;
	}

}
