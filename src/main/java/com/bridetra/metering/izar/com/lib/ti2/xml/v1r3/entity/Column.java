package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Has no child elements, only two attributes. userLabel is optional and null when absent.
 */
@Root(name = "column")
@Order(attributes = { "userLabel", "textKey" }, elements = {  })
public class Column {

	
	@Attribute(name = "userLabel", required = false)
	private String userLabel;
	// Required: a column without textKey fails to parse, and writing with a null textKey fails.
	@Attribute(name = "textKey", required = true)
	private String textKey;

	/**
	 * Gets the value of the userLabel property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUserLabel() {
		return userLabel;
	}

	/**
	 * Sets the value of the userLabel property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUserLabel(String value) {
		this.userLabel = value;
	}

	/**
	 * Gets the value of the textKey property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTextKey() {
		return textKey;
	}

	/**
	 * Sets the value of the textKey property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTextKey(String value) {
		this.textKey = value;
	}
}
