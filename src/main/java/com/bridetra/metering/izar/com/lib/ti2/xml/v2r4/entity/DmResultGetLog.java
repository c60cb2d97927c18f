package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Status is written before eventList, as the order annotation sets. Both are required, so a reply
 * lacking either fails to parse.
 */
@Root(name = "DmResultGetLog")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"status", "eventList"})
public class DmResultGetLog {
	
	@Element(name = "status", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmResultStatus status;
	
	// Required whatever the status code says, so a null event list cannot be written.
	@Element(name = "eventList", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmEventList eventList;
	
	/**
	 * Ruft den Wert der status-Eigenschaft ab.
	 * @return
	 * possible object is
	 * {@link DmResultStatus }
	 * 
	 */
	public DmResultStatus getStatus() {
		return status;
	}

	/**
	 * Legt den Wert der status-Eigenschaft fest.
	 * @param value
	 * allowed object is
	 * {@link com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmResultStatus }
	 * 
	 */
	public void setStatus(DmResultStatus value) {
		this.status = value;
	}

	/**
	 * Ruft den Wert der eventList-Eigenschaft ab.
	 * @return
	 * possible object is
	 * {@link DmEventList }
	 * 
	 */
	public DmEventList getEventList() {
		return eventList;
	}

	/**
	 * Legt den Wert der eventList-Eigenschaft fest.
	 * @param value
	 * allowed object is
	 * {@link com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmEventList }
	 * 
	 */
	public void setEventList(DmEventList value) {
		this.eventList = value;
	}
	
}
