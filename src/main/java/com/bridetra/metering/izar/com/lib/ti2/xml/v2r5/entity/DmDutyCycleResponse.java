/*
 * Maps DmDutyCycleResponse, which holds a required transactionId attribute and a list of
 * DmDutyCycle entries, each written as an item element after the attribute.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDutyCycleResponse")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { "item" }, attributes = { "transactionId" })
public class DmDutyCycleResponse {
    /** A unique identifier.  */
	@Attribute(required = true)
    private String transactionId;
	// Inline and required: each DmDutyCycle sits directly under the response as an item element,
	// with no wrapper.
	@ElementList(entry = "item", inline = true, required = true)
    @Namespace(reference="http://www.bridetra-metering.com/")
    private List<DmDutyCycle> item;

	public String getTransactionId() {
		return transactionId;
	}
	
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	
    // Creates the list on first call and returns that same instance, so results are added through
    // it.
    public List<DmDutyCycle> getItem() {
        if (item == null) {
            item = new ArrayList<DmDutyCycle>();
        }
        return this.item;
    }
    
    public void setItem(List<DmDutyCycle> item) {
        this.item = item;
    }
	
}
