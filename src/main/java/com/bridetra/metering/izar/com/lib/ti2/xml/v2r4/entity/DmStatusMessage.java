/*
 * Maps a status message made of a numeric code followed by a text message; Simple XML fills both
 * fields on read and writes them in that order, and the accessors only store and return values.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Both children are required: parsing fails without either, so a parsed message always has a code
 * and a message.
 */
@Root(name = "DmStatusMessage")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"code", "message" }, attributes = {  })
public class DmStatusMessage {


	// Boxed, so an instance built in code holds null until set. Unboxing before that throws.
	@Element(name = "code", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer code;
	// No length or content check; a null message makes writing fail.
	@Element(name = "message", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String message;

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getCode() {
		// Any int value is kept, with no range check here.
		return code;
	}

	/**
	 * Sets the value of the code property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setCode(Integer value) {
		// A null code is accepted here and only fails at serialization.
		this.code = value;
	}

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Sets the value of the message property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMessage(String value) {
		this.message = value;
	}
}
