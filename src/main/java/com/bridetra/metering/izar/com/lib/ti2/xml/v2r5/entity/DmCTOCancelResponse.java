/*
 * Reports the outcome of cancelling one data transfer object, pairing cancelResult with the
 * transactionId it answers. Both attributes are required when reading.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Result of a cancel request for the given transaction id.
 */
@Root(name = "DmCTOCancelResponse")
@Order(elements = {}, attributes = { "cancelResult", "transactionId" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmCTOCancelResponse {

	// Required on read, so a document without a cancelResult attribute is rejected rather than
	// left with a null result.
	@Attribute(name = "cancelResult", required = true)
	private DmCTOCancelResult cancelResult;

	@Attribute(name = "transactionId", required = true)
	private String transactionId;

	public DmCTOCancelResult getCancelResult() {
		return cancelResult;
	}

	public void setCancelResult(DmCTOCancelResult value) {
		this.cancelResult = value;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String value) {
		this.transactionId = value;
	}
}
