/*
 * Holds a list of DmNetworkInterfaceType values that Simple XML reads from and writes to repeated
 * type elements placed directly under the root element.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmNetworkInterfaceTypes")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { "type" })
public class DmNetworkInterfaceTypes {
	
	// Inline with entry equal to the name means there is no wrapper element, and required = false
	// lets the list be absent, leaving the field null after a read.
	@ElementList(name = "type", entry = "type", inline = true, required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmNetworkInterfaceType> type;

	// Creates an empty list on first call, so callers can add entries through the returned live
	// list without checking for null.
	public List<DmNetworkInterfaceType> getType() {
		if (this.type == null) {
			this.type = new ArrayList<DmNetworkInterfaceType>();
		}
		return this.type;
	}

	public void setType(List<DmNetworkInterfaceType> type) {
		this.type = type;
	}


}
