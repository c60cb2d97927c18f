/*
 * Same shape as DmResultGetLog: a required DmResultStatus followed by a required DmEventList. The
 * root element name differs.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>The stream Log list.</p>
 */
@Root(name = "DmResultStreamLog")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"status", "eventList"})
public class DmResultStreamLog {

	@Element(name = "status", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmResultStatus status;

	// Required, so reading fails when the eventList child is absent.
	@Element(name = "eventList", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmEventList eventList;

	public DmResultStatus getStatus() {
		return this.status;
	}

	public void setStatus(DmResultStatus status) {
		this.status = status;
	}

	public DmEventList getEventList() {
		return this.eventList;
	}

	public void setEventList(DmEventList eventList) {
		this.eventList = eventList;
	}

}
