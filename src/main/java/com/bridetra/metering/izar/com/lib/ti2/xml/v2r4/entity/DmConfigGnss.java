/*
 * Maps the Gnss configuration element, which holds a single required active flag handled by Simple
 * XML.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigGnss")
@Order(elements = { "active" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigGnss {

	// Required when reading, but a Boolean, so it is null on an object built in code until
	// setActive is called.
	@Element(name = "active", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean active;

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean value) {
		this.active = value;
	}

}
