/*
 * Carries a list of Integer values, each written by Simple XML as its own version element directly
 * under the root.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmNtpVersions")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { "version" })
public class DmNtpVersions {
	
	@ElementList(name = "version", entry = "version", inline = true, required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<Integer> version;

	// Lazily creates the list; because the same instance is returned each time, values added
	// through it appear on the next write.
	public List<Integer> getVersion() {
		if (this.version == null) {
			this.version = new ArrayList<Integer>();
		}
		return this.version;
	}

	public void setVersion(List<Integer> version) {
		this.version = version;
	}


}
