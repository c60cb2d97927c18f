/*
 * Maps an element with a single required transactionId attribute and no child elements, so reading
 * fails if the attribute is missing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmCTSReq")
@Namespace(reference="http://www.vendor.example/")
@Order(attributes = {"transactionId"})
public class DmCTSReq {

	// The value is taken as plain text, and its format and uniqueness are not checked.
	@Attribute(name = "transactionId", required = true)
	private String transactionId;

	/**
	 * 
	 * @return transactionId
	 */
	public String getTransactionId() {
		return transactionId;
	}

	/**
	 * 
	 * @param transactionId
	 */
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

}
