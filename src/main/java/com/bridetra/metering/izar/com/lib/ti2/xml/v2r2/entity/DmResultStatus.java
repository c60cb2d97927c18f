/*
 * Holds a DmResultCode and a text message, both required and written in the order code then
 * message. The DmResult* classes embed it as their status child.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Result status.</p>
 */
@Root(name = "DmResultStatus")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"code", "message"})
public class DmResultStatus {

	// Read into the DmResultCode type, so text that this type cannot hold makes reading fail.
	@Element(name = "code", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmResultCode code;

	// Required, so a status element without a message child cannot be read.
	@Element(name = "message", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String message;

	public DmResultCode getCode() {
		return this.code;
	}

	public void setCode(DmResultCode code) {
		this.code = code;
	}

	public String getMessage() {
		return this.message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
