package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * All three children are optional, and nothing here makes success and failed exclusive. Readers
 * should check both for null rather than infer one from the other's absence.
 */
@Root(name = "DmTaskResponse")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "success", "failed", "message" }, attributes = {  })
public class DmTaskResponse {
 

	@Element(name = "success", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmSuccess success;
	@Element(name = "failed", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFailed failed;
	// Plain text that may accompany either outcome or appear alone.
	@Element(name = "message", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String message;

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link DmSuccess }
	 * 
	 */
	public DmSuccess getSuccess() {
		return success;
	}

	/**
	 * Sets the value of the success property.
	 * 
	 * @param value
	 *            allowed object is {@link DmSuccess }
	 * 
	 */
	public void setSuccess(DmSuccess value) {
		this.success = value;
	}

	/**
	 * 
	 * TI2
	 * 
	 * @return possible object is {@link DmFailed }
	 * 
	 */
	public DmFailed getFailed() {
		return failed;
	}

	/**
	 * Sets the value of the failed property.
	 * 
	 * @param value
	 *            allowed object is {@link DmFailed }
	 * 
	 */
	public void setFailed(DmFailed value) {
		this.failed = value;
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
