package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Maps message, an element with attributes only.
 */
@Root(name = "message")
@Order(elements = {}, attributes = { "furtherDescription", "meassageClass" })
public class Message {

	@Attribute(name = "furtherDescription", required = false)
	private String furtherDescription;
	// The XML attribute name is meassageClass. The annotation and the @Order entry must keep this
	// exact spelling to match documents. It is required, so a message lacking it fails to read.
	@Attribute(name = "meassageClass", required = true)
	private String meassageClass;

	/**
	 * Gets the value of the furtherDescription property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFurtherDescription() {
		return furtherDescription;
	}

	/**
	 * Sets the value of the furtherDescription property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFurtherDescription(String value) {
		this.furtherDescription = value;
	}

	/**
	 * Gets the value of the meassageClass property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMeassageClass() {
		return meassageClass;
	}

	/**
	 * Sets the value of the meassageClass property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMeassageClass(String value) {
		this.meassageClass = value;
	}

}
