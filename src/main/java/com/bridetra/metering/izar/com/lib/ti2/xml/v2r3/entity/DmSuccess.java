package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Has no child elements. The single ts attribute is required and kept as a raw String, with no
 * format check here.
 */
@Root(name = "DmSuccess")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {  }, attributes = { "ts" })
public class DmSuccess {
 

	@Attribute(name = "ts", required = true)
	private String ts;

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTs() {
		return ts;
	}

	/**
	 * Sets the value of the ts property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTs(String value) {
		this.ts = value;
	}
}
