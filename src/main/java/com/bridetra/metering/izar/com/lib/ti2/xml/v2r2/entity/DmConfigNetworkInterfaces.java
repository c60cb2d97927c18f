/*
 * Wraps a configuration's network interface entries for Simple XML binding; each entry is an
 * inline networkInterface element directly under the root, and none need be present.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes = {}, elements = {"networkInterface"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmConfigNetworkInterfaces")
public class DmConfigNetworkInterfaces {

	@ElementList(entry = "networkInterface", inline = true, required = false, name = "networkInterface")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmNetworkInterface> networkInterface;

	// Creates and keeps an empty list when the field is null, so the returned list can be filled
	// in place.
	public List<DmNetworkInterface> getNetworkInterface() {
		if (networkInterface == null) {
			networkInterface = new ArrayList<>();
		}
		return networkInterface;
	}

	public void setNetworkInterface(List<DmNetworkInterface> values) {
		this.networkInterface = values;
	}

}
