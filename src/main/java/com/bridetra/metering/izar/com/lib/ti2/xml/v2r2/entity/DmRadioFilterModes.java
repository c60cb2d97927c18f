/*
 * Holds a list of DmRadioFilterMode values, each written as its own inline type element directly
 * under the root.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Radio Filter Modes.</p>
 */
@Root(name = "DmRadioFilterModes")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"type"})
public class DmRadioFilterModes {

	@ElementList(name = "type", entry = "type", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmRadioFilterMode> type;

	// Lazily stores and returns an empty list when none was read or set. setType(null) resets the
	// field to null.
	public List<DmRadioFilterMode> getType() {
		if (this.type == null)
			this.type = new ArrayList<DmRadioFilterMode>();
		return this.type;
	}

	public void setType(List<DmRadioFilterMode> type) {
		this.type = type;
	}

}
