/*
 * Maps a request element that has no child elements and only a required transactionId attribute.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"transactionId"}, elements = {})
@Root(name = "DmBatteryStatusRequest")
public class DmBatteryStatusRequest {
	// Required attribute; an instance without it cannot be read back from XML.
	@Attribute(name = "transactionId", required = true)
	private String transactionId;
	
	public String getTransactionId() {
		return transactionId;
	}
	
	public void setTransactionId(String value) {
		this.transactionId = value;
	}
	
}
