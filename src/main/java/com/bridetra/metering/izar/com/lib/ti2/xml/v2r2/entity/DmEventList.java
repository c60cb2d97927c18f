package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *         Within an event log package an event list holds the events of a range (from, to, count).
 *       
 * 
 */
@Order(attributes = { "count", "to", "from" }, elements = { "event" })
@Root(name = "DmEventList")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmEventList {

	// Required, but getEvent still creates an empty list lazily. Events are written inline as
	// repeated event elements with no wrapper.
	@ElementList(entry = "event", inline = true, name = "event", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmEvent> event;

	// count, to and from are optional and carried as given. Nothing here ties count to the number
	// of events in the list.
	@Attribute(name = "count", required = false)
	private Long count;

	// to and from are text and are not parsed here. Attributes are written as count, to, from.
	@Attribute(name = "to", required = false)
	private String to;

	@Attribute(name = "from", required = false)
	private String from;

	/**
	 * Gets the value of the event property.
	 * 
	 * <p>
	 */
	public List<DmEvent> getEvent() {
		if (event == null) {
			event = new ArrayList<DmEvent>();
		}
		return event;
	}

	/**
	 * Sets the value of the event property.
	 * 
	 * <p>
	 */
	public void setEvent(List<DmEvent> value) {
		this.event = value;
	}

	/**
	 * Gets the value of the count property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Long }
	 *     
	 */
	public Long getCount() {
		return count;
	}

	/**
	 * Sets the value of the count property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Long }
	 *     
	 */
	public void setCount(Long value) {
		this.count = value;
	}

	/**
	 * Gets the value of the to property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getTo() {
		return to;
	}

	/**
	 * Sets the value of the to property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setTo(String value) {
		this.to = value;
	}

	/**
	 * Gets the value of the from property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getFrom() {
		return from;
	}

	/**
	 * Sets the value of the from property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setFrom(String value) {
		this.from = value;
	}

}
