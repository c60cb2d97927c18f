/*
 * Pairs a required DmResultStatus with a required DmDeviceList, written in the order status then
 * deviceList.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>DeviceList with status.</p>
 */
@Root(name = "DmResultGetDeviceList")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"status", "deviceList"})
public class DmResultGetDeviceList {

	@Element(name = "status", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmResultStatus status;

	// Required, so a document lacking the deviceList child fails to read instead of leaving this
	// field null.
	@Element(name = "deviceList", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDeviceList deviceList;

	public DmResultStatus getStatus() {
		return this.status;
	}

	public void setStatus(DmResultStatus status) {
		this.status = status;
	}

	public DmDeviceList getDeviceList() {
		return this.deviceList;
	}

	public void setDeviceList(DmDeviceList deviceList) {
		this.deviceList = deviceList;
	}

}
