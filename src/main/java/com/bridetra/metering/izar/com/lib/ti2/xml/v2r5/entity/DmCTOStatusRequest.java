package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Request for the status of the data transfer object with the given
 * transaction id.
 */
@Root(name = "DmCTOStatusRequest")
@Order(elements = {}, attributes = "transactionId")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmCTOStatusRequest {

	// Required; it identifies the object whose status is asked for, and a null value makes
	// serialization fail.
	@Attribute(name = "transactionId", required = true)
	private String transactionId;

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String value) {
		this.transactionId = value;
	}
}
