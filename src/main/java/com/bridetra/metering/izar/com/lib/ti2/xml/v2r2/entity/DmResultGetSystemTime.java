/*
 * Pairs a required DmResultStatus with a required time child. The time is held as the raw element
 * text.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>SystemTime with status.</p>
 */
@Root(name = "DmResultGetSystemTime")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"status", "time"})
public class DmResultGetSystemTime {

	@Element(name = "status", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmResultStatus status;

	// A String, so the time text is passed through unparsed and its format is not checked here.
	@Element(name = "time", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String time;

	public DmResultStatus getStatus() {
		return this.status;
	}

	public void setStatus(DmResultStatus status) {
		this.status = status;
	}

	public String getTime() {
		return this.time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
