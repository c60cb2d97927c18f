/*
 * Holds SSH key type names as plain Strings rather than an enum, so any text is accepted; getType
 * creates the list on demand and returns the live instance.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmSshKeyTypes")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { "type" })
public class DmSshKeyTypes {

	// Inline list of key type names, each written as its own type element.
	@ElementList(name = "type", entry = "type", inline = true, required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<String> type;

	// Never returns null. The list is created on first call and kept.
	public List<String> getType() {
		if (this.type == null) {
			this.type = new ArrayList<String>();
		}
		return this.type;
	}

	// Keeps the caller's list; passing null lets getType start a new empty one.
	public void setType(List<String> type) {
		this.type = type;
	}

}
