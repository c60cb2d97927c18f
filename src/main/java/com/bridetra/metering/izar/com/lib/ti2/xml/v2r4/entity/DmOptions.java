/*
 * Holds DmOption entries that Simple XML serializes as repeated option elements directly under the
 * root, with no surrounding list element.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmOptions")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { "option" })
public class DmOptions {
	
	@ElementList(name = "option", entry = "option", inline = true, required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmOption> option;

	// Creates an empty list the first time it is needed, so an empty set of options reads as an
	// empty list rather than null.
	public List<DmOption> getOption() {
		if (this.option == null) {
			this.option = new ArrayList<DmOption>();
		}
		return this.option;
	}

	public void setOption(List<DmOption> option) {
		this.option = option;
	}


}
