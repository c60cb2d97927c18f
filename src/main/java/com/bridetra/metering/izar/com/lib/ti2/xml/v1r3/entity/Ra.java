package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * Maps ra as a text-only element with no attributes or children. The element body is the whole
 * value and may be absent.
 */
@Root(name = "ra")
public class Ra {

	@Text(required = false)
	private String value;

	/**
	 * Gets the value of the value property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setValue(String value) {
		this.value = value;
	}

}
