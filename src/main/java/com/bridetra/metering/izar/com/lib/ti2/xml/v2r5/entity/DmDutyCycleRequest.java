/*
 * Maps DmDutyCycleRequest, an element whose only content is the required transactionId attribute.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDutyCycleRequest")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { }, attributes = { "transactionId" })
public class DmDutyCycleRequest {
    /** A unique identifier. */
	@Attribute(required = true)
    private String transactionId;

	public String getTransactionId() {
		return transactionId;
	}
	
		// Stores the id unchecked; a null value leaves the required attribute unset for
		// serialization.
		public void setTransactionId(String transactionId) {
			this.transactionId = transactionId;
		}
}
