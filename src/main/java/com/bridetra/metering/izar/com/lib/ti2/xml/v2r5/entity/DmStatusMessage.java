/*
 * Maps a status element with two required children, an integer code and a text message. Both are
 * in the same namespace as the root and are written in that order.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmStatusMessage")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {  }, elements = { "code", "message" })
public class DmStatusMessage {

	// code is parsed as Integer, so non-numeric element text fails to read.
	@Element(name = "code", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer code;
	@Element(name = "message", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String message;

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer value) {
		this.code = value;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}

}
