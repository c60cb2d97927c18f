/*
 * Simple XML mapping of a get-log result wrapping one optional eventList element in the declared
 * namespace. Absent input leaves getEventList returning null, not an empty list, so callers must
 * check for null first.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for DmResultGetLog complex type.
 */
@Root(name = "DmResultGetLog")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "eventList" })
public class DmResultGetLog {

	@Element(name = "eventList", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmEventList eventList;

	public DmEventList getEventList() {
		return eventList;
	}

	public void setEventList(final DmEventList value) {
		this.eventList = value;
	}

}
