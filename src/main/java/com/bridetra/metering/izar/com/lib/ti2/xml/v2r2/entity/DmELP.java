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
 *         Event log package holding one or more DmEventList elements.
 *         
 * 
 */
@Order(attributes = { "version" }, elements = { "eventLists" })
@Root(name = "DmELP")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmELP {

	// Marked required, yet getEventLists still creates an empty list on demand and never returns
	// null. Each list is written inline as its own eventLists element.
	@ElementList(entry = "eventLists", inline = true, name = "eventLists", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmEventList> eventLists;

	// Required version attribute, kept as text and not checked here.
	@Attribute(name = "version", required = true)
	private String version;

	/**
	 * Gets the value of the eventLists property.
	 * 
	 * <p>
	 */
	public List<DmEventList> getEventLists() {
		if (eventLists == null) {
			eventLists = new ArrayList<DmEventList>();
		}
		return eventLists;
	}

	/**
	 * Sets the value of the eventLists property.
	 * 
	 * <p>
	 */
	public void setEventLists(List<DmEventList> value) {
		this.eventLists = value;
	}

	/**
	 * Gets the value of the version property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setVersion(String value) {
		this.version = value;
	}

}
