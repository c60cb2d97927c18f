/*
 * Wraps a list of DmNtpKeyType values, serialized by Simple XML as sibling type elements directly
 * under the root with no wrapper.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmNtpKeyTypes")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { "type" })
public class DmNtpKeyTypes {
	
	@ElementList(name = "type", entry = "type", inline = true, required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmNtpKeyType> type;

	// Lazily creates the list on first call, so an object read without any type element still
	// returns an empty, modifiable list rather than null.
	public List<DmNtpKeyType> getType() {
		if (this.type == null) {
			this.type = new ArrayList<DmNtpKeyType>();
		}
		return this.type;
	}

	public void setType(List<DmNtpKeyType> type) {
		this.type = type;
	}


}
