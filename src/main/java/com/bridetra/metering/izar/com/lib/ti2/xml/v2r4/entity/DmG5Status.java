/*
 * Carries a status as a required DmG5StatusCode followed by an optional free-text message under
 * DmG5Status.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmG5Status")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "code", "message" })
public class DmG5Status {

	// Required code; a DmG5Status element without it fails to read.
	@Element(name = "code", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmG5StatusCode code;

	public DmG5StatusCode getCode() {
		return code;
	}

	public void setCode(DmG5StatusCode value) {
		this.code = value;
	}

	// Optional, so a status read without a message element has null here, not an empty string.
	@Element(name = "message", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}
}
