/*
 * Maps a shutdown response element with an optional accepted flag and a required transactionId
 * attribute, the same attribute name DmShutdownRequest uses.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmShutdownResponse")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "accepted", "transactionId" }, elements = {  })
public class DmShutdownResponse {

	// accepted is a boxed Boolean, so a response without the accepted attribute reads as null
	// rather than false.
	@Attribute(name = "accepted", required = false)
	private  Boolean accepted;
	@Attribute(name = "transactionId", required = true)
	private  String transactionId;

	public Boolean getAccepted() {
		return accepted;
	}

	public void setAccepted(Boolean value) {
		this.accepted = value;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String value) {
		this.transactionId = value;
	}

}
