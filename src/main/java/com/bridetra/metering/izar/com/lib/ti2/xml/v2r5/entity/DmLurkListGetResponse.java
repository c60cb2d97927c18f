/*
 * Maps the reply to a get request: a required transactionId attribute plus zero or more
 * DmLurkEntry children written inline. It has the same shape as DmLurkListAddRequest, except that
 * its entry list is optional.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name="DmLurkListGetResponse")
@Order(attributes={"transactionId"}, elements = {"lurkEntry"})
@Namespace(reference="http://www.bridetra-metering.com/")
public class DmLurkListGetResponse {

    // required=false, unlike the add request, so a reply that has no lurkEntry children is still
    // read without error.
    @ElementList(entry="lurkEntry", type=DmLurkEntry.class, name="lurkEntry", inline=true, required=false)
    @Namespace(reference="http://www.bridetra-metering.com/")
    private List<DmLurkEntry> lurkEntry;

    @Attribute(name="transactionId", required=true)
    private java.lang.String transactionId;

    // Returns the live list and creates an empty one on first access, so an empty reply and a null
    // field both appear to callers as an empty list.
    public List<DmLurkEntry> getLurkEntry() {
    	if (lurkEntry == null)
    		lurkEntry= new ArrayList<DmLurkEntry>();
    	return lurkEntry;
    }

    public void setLurkEntry(List<DmLurkEntry> value) {
    	this.lurkEntry = value;
    }

    public java.lang.String getTransactionId() {
    	return transactionId;
    }

    public void setTransactionId(java.lang.String value) {
    	this.transactionId = value;
    }


}

// vim: set tabstop=4 shiftwidth=4 :
