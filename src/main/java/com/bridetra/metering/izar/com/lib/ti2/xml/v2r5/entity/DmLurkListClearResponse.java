/*
 * Maps the reply to a clear request: a root element that has only a required transactionId
 * attribute and no body, for use with Simple.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name="DmLurkListClearResponse")
@Order(attributes={"transactionId"}, elements = {})
@Namespace(reference="http://www.bridetra-metering.com/")
public class DmLurkListClearResponse {

    @Attribute(name="transactionId", required=true)
    private java.lang.String transactionId;

    public java.lang.String getTransactionId() {
    	return transactionId;
    }

    public void setTransactionId(java.lang.String value) {
    	this.transactionId = value;
    }


}

// vim: set tabstop=4 shiftwidth=4 :
