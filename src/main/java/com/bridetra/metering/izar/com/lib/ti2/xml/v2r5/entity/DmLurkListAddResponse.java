/*
 * Maps the reply to an add request: two required attributes, result and transactionId, and no
 * child elements. Simple rejects a read that lacks either attribute.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name="DmLurkListAddResponse")
@Order(attributes={"result", "transactionId"}, elements = {})
@Namespace(reference="http://www.bridetra-metering.com/")
public class DmLurkListAddResponse {

    // Simple converts this attribute to and from the DmLurkListAddResult type; it is required in
    // both directions.
    @Attribute(name="result", required=true)
    private DmLurkListAddResult result;

    @Attribute(name="transactionId", required=true)
    private java.lang.String transactionId;

    public DmLurkListAddResult getResult() {
    	return result;
    }

    public void setResult(DmLurkListAddResult value) {
    	this.result = value;
    }

    public java.lang.String getTransactionId() {
    	return transactionId;
    }

    public void setTransactionId(java.lang.String value) {
    	this.transactionId = value;
    }


}

// vim: set tabstop=4 shiftwidth=4 :
