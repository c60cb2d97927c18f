/*
 * Pairs a required DmResultStatus with a required time child that is parsed as a Long.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>UpTime with status.</p>
 */
@Root(name = "DmResultGetUpTime")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"status", "time"})
public class DmResultGetUpTime {

	@Element(name = "status", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmResultStatus status;

	// The text must parse as a whole number in the Long range, otherwise reading the element
	// fails.
	@Element(name = "time", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Long time;

	public DmResultStatus getStatus() {
		return this.status;
	}

	public void setStatus(DmResultStatus status) {
		this.status = status;
	}

	public Long getTime() {
		return this.time;
	}

	public void setTime(Long time) {
		this.time = time;
	}

}
