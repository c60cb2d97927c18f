/*
 * Binds a name-value pair element whose name is required and whose value may be missing and then
 * stays null.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmOption")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "name", "value" })
public class DmOption {
	@Element(name = "name", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String name;
	public String getName() {
		return name;
	}
	public void setName(final String newValue){
		name = newValue;
	}
	@Element(name = "value", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String value;
	// Null when the value element was absent; a present but empty element is a different case from
	// null.
	public String getValue() {
		return value;
	}
	public void setValue(final String newValue){
		value = newValue;
	}
}
