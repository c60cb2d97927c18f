/*
 * Carries a request to cancel one data transfer object, identified by transactionId, which must be
 * present when the XML is read. forceClose is optional.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Request to cancel a data transfer object identified by its transaction id,
 * optionally with forced close.
 */
@Root(name = "DmCTOCancelRequest")
@Order(elements = {}, attributes = { "forceClose", "transactionId" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmCTOCancelRequest {

	// Boxed Boolean, so an absent attribute stays null and can be told apart from an explicit
	// false.
	@Attribute(name = "forceClose", required = false)
	private Boolean forceClose;

	@Attribute(name = "transactionId", required = true)
	private String transactionId;

	public Boolean getForceClose() {
		return forceClose;
	}

	public void setForceClose(Boolean value) {
		this.forceClose = value;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String value) {
		this.transactionId = value;
	}
}
