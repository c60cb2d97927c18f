/*
 * Wraps a run of DmEvent entries with optional count, from and to attributes. The events are
 * inline, so each appears as a repeated event child directly under DmEventList with no wrapper
 * element.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <pre>
 *   List of events during monitoring time frame
 * </pre>
 *
 */
@Root(name = "DmEventList")
@Order(elements = {"event"}, attributes = {"count", "to", "from"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmEventList {
	@ElementList(entry = "event", name = "event", inline = true, required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmEvent> event;

	// count is stored as given; nothing derives it from the size of the event list or checks it
	// against that size.
	@Attribute(name = "count", required = false)
	private Integer count;

	@Attribute(name = "to", required = false)
	private String to;

	@Attribute(name = "from", required = false)
	private String from;

	// Creates and stores an empty ArrayList on first access when the field is null, so callers can
	// add events to the returned list; after setEvent(null), the next call returns a new empty
	// list.
	public List<DmEvent> getEvent() {
		if (this.event == null) {
			this.event = new ArrayList<DmEvent>();
		}
		return this.event;
	}

	public void setEvent(List<DmEvent> value) {
		this.event = value;
	}

	public Integer getCount() {
		return this.count;
	}

	public void setCount(Integer value) {
		this.count = value;
	}

	public String getTo() {
		return this.to;
	}

	public void setTo(String value) {
		this.to = value;
	}

	public String getFrom() {
		return this.from;
	}

	public void setFrom(String value) {
		this.from = value;
	}


}
