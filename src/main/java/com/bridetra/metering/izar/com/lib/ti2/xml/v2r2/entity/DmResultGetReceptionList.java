/*
 * Pairs a required DmResultStatus with a required receptionList child. The list is typed as
 * DmDeviceList, the same class that DmResultGetDeviceList uses for its device list.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>The Reception list with status.</p>
 */
@Root(name = "DmResultGetReceptionList")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"status", "receptionList"})
public class DmResultGetReceptionList {

	@Element(name = "status", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmResultStatus status;

	// Same DmDeviceList type as a device list, but read from and written to an element named
	// receptionList.
	@Element(name = "receptionList", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDeviceList receptionList;

	public DmResultStatus getStatus() {
		return this.status;
	}

	public void setStatus(DmResultStatus status) {
		this.status = status;
	}

	public DmDeviceList getReceptionList() {
		return this.receptionList;
	}

	public void setReceptionList(DmDeviceList receptionList) {
		this.receptionList = receptionList;
	}

}
