/*
 * Simple XML root with no elements and one required transactionId attribute, built by the
 * framework through the no-argument constructor and then filled from the attribute.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <pre>
 *   Requesting the interface version
 * </pre>
 *
 */
@Root(name = "DmInterfaceVersionRequest")
@Order(elements = {}, attributes = "transactionId")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmInterfaceVersionRequest {
	// Required; reading or writing a request without a transaction ID fails. The response type
	// carries the same attribute.
	@Attribute(name = "transactionId", required = true)
	private String transactionId;

	// Leaves transactionId null; it must be set before writing, as the attribute is required.
	public DmInterfaceVersionRequest() {
	}

	/**
	 * The unique transaction ID
	 */
	public String getTransactionId() {
		return this.transactionId;
	}

	public void setTransactionId(String value) {
		// Stores the value without checks, so null or an empty string is accepted here.
		this.transactionId = value;
	}


}
