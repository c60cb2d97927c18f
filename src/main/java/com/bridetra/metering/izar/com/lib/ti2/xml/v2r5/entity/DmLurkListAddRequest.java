/*
 * Maps the request that carries entries to be added: a required transactionId attribute and
 * DmLurkEntry children written inline, with no wrapper element. Callers add entries through
 * getLurkEntry and set the transaction id before Simple serialises the object.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name="DmLurkListAddRequest")
@Order(attributes={"transactionId"}, elements = {"lurkEntry"})
@Namespace(reference="http://www.bridetra-metering.com/")
public class DmLurkListAddRequest {

    // inline=true makes each entry a direct lurkEntry child of the root, and required=true makes
    // Simple treat a read with no entries as an error.
    @ElementList(entry="lurkEntry", type=DmLurkEntry.class, name="lurkEntry", inline=true, required=true)
    @Namespace(reference="http://www.bridetra-metering.com/")
    private List<DmLurkEntry> lurkEntry;

    @Attribute(name="transactionId", required=true)
    private java.lang.String transactionId;

    // Lazily replaces a null list with an empty ArrayList and stores it, so callers can add
    // entries straight to the returned live list; setLurkEntry(null) makes the field null again.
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
