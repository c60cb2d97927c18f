/*
 * Maps the identification configuration element, which holds only an optional free-text
 * description.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigIdentification")
@Order(elements = { "description" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigIdentification {

	// Optional, so the field stays null when the element is absent, and getDescription returns
	// that null.
	@Element(name = "description", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		this.description = value;
	}

}
