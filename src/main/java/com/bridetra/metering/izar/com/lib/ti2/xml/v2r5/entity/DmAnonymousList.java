/*
 * Wraps zero or more anonymousDevice elements, each mapped to DmAnonymousDevice, directly under a
 * single root and without an inner wrapper. The getter creates an empty list on demand, so code
 * can add to it before writing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"anonymousDevice"})
@Root(name = "DmAnonymousList")
public class DmAnonymousList {
	@ElementList(entry = "anonymousDevice", name = "anonymousDevice", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmAnonymousDevice> anonymousDevice;
	
	public List<DmAnonymousDevice> getAnonymousDevice() {
		if (anonymousDevice == null) {
			anonymousDevice = new ArrayList<DmAnonymousDevice>();
		}
		return anonymousDevice;
	}
	
	public void setAnonymousDevice(List<DmAnonymousDevice> value) {
		this.anonymousDevice = value;
	}
	
}
