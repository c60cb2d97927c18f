package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Status is written before upTime. Both are required, so a reply lacking either fails to parse.
 */
@Root(name = "DmResultGetUpTime")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"status", "upTime"})
public class DmResultGetUpTime {
	
	@Element(name = "status", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmResultStatus status;
	
	// Boxed, but required: a missing element fails parsing rather than defaulting to zero. A
	// hand-built object can still hold null.
	@Element(name = "upTime", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer upTime;
	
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
	 * Ruft den Wert der upTime-Eigenschaft ab.
	 * @return
	 * possible object is
	 * {@link Integer }
	 * 
	 */
	public Integer getUpTime() {
		return upTime;
	}

	/**
	 * Legt den Wert der upTime-Eigenschaft fest.
	 * @param value
	 * allowed object is
	 * {@link Integer }
	 * 
	 */
	public void setUpTime(Integer value) {
		this.upTime = value;
	}
	
}
