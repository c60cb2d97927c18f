/*
 * Maps a device-list request element whose single required child, sourceId, is read into and
 * written from the private field by Simple XML.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmActionGetDeviceList")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "sourceId" })
public class DmActionGetDeviceList {

	// Boxed Byte, so a missing value shows up as null. Any value is limited to -128 to 127.
	@Element(name = "sourceId", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Byte sourceId;

	public DmActionGetDeviceList() {
		super();
	}

	public Byte getSourceId() {
		return sourceId;
	}

	// Stores the value unchecked; null clears it, even though the element is required when read.
	public void setSourceId(Byte value) {
		this.sourceId = value;
	}

}
