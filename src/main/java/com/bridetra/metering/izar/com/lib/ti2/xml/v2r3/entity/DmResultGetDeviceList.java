/*
 * Simple XML mapping of a get-device-list result that wraps one optional receptionList element in
 * the declared namespace. When the element is absent the getter returns null rather than an empty
 * list object, so callers need a null check before reading it.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for DmResultGetDeviceList complex type.
 */
@Root(name = "DmResultGetDeviceList")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "receptionList" })
public class DmResultGetDeviceList {

	@Element(name = "receptionList", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDeviceList receptionList;

	public DmDeviceList getReceptionList() {
		return receptionList;
	}

	public void setReceptionList(final DmDeviceList value) {
		this.receptionList = value;
	}

}
