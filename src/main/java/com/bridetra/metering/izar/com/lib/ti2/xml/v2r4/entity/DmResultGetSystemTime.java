package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Status is written before time. Both are required, so a reply lacking either fails to parse.
 */
@Root(name = "DmResultGetSystemTime")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"status", "time"})
public class DmResultGetSystemTime {
	
	@Element(name = "status", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmResultStatus status;
	
	// Kept as plain text; nothing here parses the time or checks its format.
	@Element(name = "time", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String time;
	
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
	 * {@link DmResultStatus }
	 * 
	 */
	public void setStatus(DmResultStatus value) {
		this.status = value;
	}

	/**
	 * Ruft den Wert der time-Eigenschaft ab.
	 * @return
	 * possible object is
	 * {@link String }
	 * 
	 */
	public String getTime() {
		return time;
	}

	/**
	 * Legt den Wert der time-Eigenschaft fest.
	 * @param value
	 * allowed object is
	 * {@link String }
	 * 
	 */
	public void setTime(String value) {
		this.time = value;
	}
	
}
