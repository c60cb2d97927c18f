/*
 * Wraps a list of DmProxyType values, written by Simple XML as sibling type elements directly
 * under the root.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmProxyTypes")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { "type" })
public class DmProxyTypes {
	
	@ElementList(name = "type", entry = "type", inline = true, required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmProxyType> type;

	// Creates the list on first call, so a list absent on read still comes back as an empty,
	// modifiable list.
	public List<DmProxyType> getType() {
		if (this.type == null) {
			this.type = new ArrayList<DmProxyType>();
		}
		return this.type;
	}

	public void setType(List<DmProxyType> type) {
		this.type = type;
	}


}
