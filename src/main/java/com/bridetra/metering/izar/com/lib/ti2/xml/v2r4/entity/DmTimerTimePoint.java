/*
 * Holds a time point for XML mapping as a required minute and an optional hour, day of month,
 * month and day of week, each an Integer. There are no checks or computations, only getters and
 * setters.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmTimerTimePoint")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements={"minute","hour","dayOfMonth","month","dayOfWeek"} , attributes={

})
public class DmTimerTimePoint {

	// Only the minute is required when reading. The other four come back null when their elements
	// are absent, so absence must be told apart from zero. No range is checked here, so a minute
	// of 75 is stored as given.
	@Element(name = "minute" , required=true)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Integer minute;

	@Element(name = "hour" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Integer hour;

	@Element(name = "dayOfMonth" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Integer dayOfMonth;

	@Element(name = "month" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Integer month;

	@Element(name = "dayOfWeek" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Integer dayOfWeek;

	public Integer getMinute() {
		return minute;
	}

	public void setMinute(Integer value) {
		this.minute = value;
	}

	public Integer getHour() {
		return hour;
	}

	public void setHour(Integer value) {
		this.hour = value;
	}

	public Integer getDayOfMonth() {
		return dayOfMonth;
	}

	public void setDayOfMonth(Integer value) {
		this.dayOfMonth = value;
	}

	public Integer getMonth() {
		return month;
	}

	public void setMonth(Integer value) {
		this.month = value;
	}

	public Integer getDayOfWeek() {
		return dayOfWeek;
	}

	public void setDayOfWeek(Integer value) {
		this.dayOfWeek = value;
	}

}
