/*
 * Maps a single named option as a name and value pair, read and written by Simple XML as child
 * elements in name, value order.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmOption")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { "name", "value" })
public class DmOption {
	
	// name is required and value is optional, so an option with no value element reads with value
	// null and writes without it.
	@Element(required = true, name = "name")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String name;

	@Element(required = false, name = "value")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String value;

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}


}
