package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Status is written before deviceList, as the order annotation sets. Both are required, so a reply
 * lacking either fails to parse.
 */
@Root(name = "DmResultGetDeviceList")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"status", "deviceList"})
public class DmResultGetDeviceList {
	
	@Element(name = "status", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmResultStatus status;
	
	// Required whatever the status code says, so a null device list cannot be written.
	@Element(name = "deviceList", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDeviceList deviceList;
	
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
	 * Ruft den Wert der deviceList-Eigenschaft ab.
	 * @return
	 * possible object is
	 * {@link DmDeviceList }
	 * 
	 */
	public DmDeviceList getDeviceList() {
		return deviceList;
	}

	/**
	 * Legt den Wert der deviceList-Eigenschaft fest.
	 * @param value
	 * allowed object is
	 * {@link DmDeviceList }
	 * 
	 */
	public void setDeviceList(DmDeviceList value) {
		this.deviceList = value;
	}
	
}
