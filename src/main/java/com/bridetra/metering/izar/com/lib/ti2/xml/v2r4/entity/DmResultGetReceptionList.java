package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Status is written before receptionList, as the order annotation sets. Both are required, so a
 * reply lacking either fails to parse.
 */
@Root(name = "DmResultGetReceptionList")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"status", "receptionList"})
public class DmResultGetReceptionList {
	
	@Element(name = "status", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmResultStatus status;
	
	// Uses the same DmDeviceList type as the device list reply, but under the element name
	// receptionList.
	@Element(name = "receptionList", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDeviceList receptionList;
	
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
	 * Ruft den Wert der receptionList-Eigenschaft ab.
	 * @return
	 * possible object is
	 * {@link DmDeviceList }
	 * 
	 */
	public DmDeviceList getReceptionList() {
		return receptionList;
	}

	/**
	 * Legt den Wert der receptionList-Eigenschaft fest.
	 * @param value
	 * allowed object is
	 * {@link com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceList }
	 * 
	 */
	public void setReceptionList(DmDeviceList value) {
		this.receptionList = value;
	}
	
}
