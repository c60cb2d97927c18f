package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *         A failure with its timestamp and reason.
 *       
 * 
 */
@Order(attributes = { "ts", "reason" }, elements = {})
@Root(name = "DmFailed")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmFailed {


	// Both attributes are required: reading fails if ts or reason is missing, and writing fails
	// while either is null. The timestamp is kept as text and not parsed here.
	@Attribute(name = "ts", required = true)
	private String ts;

	@Attribute(name = "reason", required = true)
	private DmFailedReason reason;

	/**
	 * Gets the value of the ts property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getTs() {
		return ts;
	}

	/**
	 * Sets the value of the ts property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setTs(String value) {
		this.ts = value;
	}

	/**
	 * Gets the value of the reason property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DmFailedReason }
	 *     
	 */
	public DmFailedReason getReason() {
		return reason;
	}

	/**
	 * Sets the value of the reason property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DmFailedReason }
	 *     
	 */
	public void setReason(DmFailedReason value) {
		this.reason = value;
	}

}
