/*
 * Holds a list of DmFtpMode values written inline as repeated mode elements directly under
 * DmFtpModes; an empty or absent list writes no mode element at all.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmFtpModes")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "mode" })
public class DmFtpModes {

	@ElementList(name = "mode", entry = "mode", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmFtpMode> mode;

	// Replaces a null field with a new empty list and returns that same list, so additions made by
	// the caller persist.
	public List<DmFtpMode> getMode() {
		if (mode == null)
			mode = new ArrayList<DmFtpMode>();
		return mode;
	}

	public void setMode(List<DmFtpMode> value) {
		this.mode = value;
	}
}
