/*
 * Binds a DmNtpKey element holding a key type object and its string value, both required, so
 * reading fails if either is missing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmNtpKey")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "type", "value" })
public class DmNtpKey {
	@Element(name = "type", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmNtpKeyType type;
	public DmNtpKeyType getType() {
		return type;
	}
	public void setType(final DmNtpKeyType type){
		this.type = type;
	}
	@Element(name = "value", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String value;
	// Returns the key text unchanged; no decoding happens in this class.
	public String getValue() {
		return value;
	}
	public void setValue(final String newValue){
		value = newValue;
	}
}
