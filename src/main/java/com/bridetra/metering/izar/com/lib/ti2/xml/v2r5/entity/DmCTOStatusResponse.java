/*
 * Answers a status request with the status of one data transfer object, keyed by transactionId.
 * Both attributes are required when the XML is read.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Status of the data transfer object with the given transaction id.
 */
@Root(name = "DmCTOStatusResponse")
@Order(elements = {}, attributes = { "transactionId", "status" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmCTOStatusResponse {

	@Attribute(name = "transactionId", required = true)
	private String transactionId;

	// Same status type that DmCTOStatusReport uses, so a value for one transaction can be moved
	// between the two.
	@Attribute(name = "status", required = true)
	private DmCTOStatus status;

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String value) {
		this.transactionId = value;
	}

	public DmCTOStatus getStatus() {
		return status;
	}

	public void setStatus(DmCTOStatus value) {
		this.status = value;
	}
}
