/*
 * Asks for the list of data transfer objects. Its only content is the transactionId attribute,
 * which must be present when the XML is read, and it has no child elements.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Request for the list of data transfer objects and their states.
 */
@Root(name = "DmCTOListRequest")
@Order(elements = {}, attributes = "transactionId")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmCTOListRequest {

	@Attribute(name = "transactionId", required = true)
	private String transactionId;

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String value) {
		this.transactionId = value;
	}
}
