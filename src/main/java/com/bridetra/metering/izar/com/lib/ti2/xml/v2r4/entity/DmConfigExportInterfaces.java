/*
 * Holds the configuration's export interface entries, bound by Simple XML as repeated
 * exportInterface elements.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigExportInterfaces")
@Order(elements = { "exportInterface" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigExportInterfaces {

	// Inline, so each entry sits directly under the parent with no wrapping list element. The list
	// may be empty.
	@ElementList(name = "exportInterface", required = false, entry = "exportInterface", inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmExportInterface> exportInterface;

	// Creates an empty list when the field is null, so callers can add to the returned live list.
	// If null is set, the next call creates a new list.
	public List<DmExportInterface> getExportInterface() {
		if (exportInterface == null) {
			exportInterface = new ArrayList<>();
		}
		return exportInterface;
	}

	public void setExportInterface(List<DmExportInterface> value) {
		this.exportInterface = value;
	}

}
