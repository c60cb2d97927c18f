/*
 * Maps one list entry to XML through Simple: a required txMeta child element plus five attributes,
 * of which duration, deviceAddress and aID are required. The DmLurkListAddRequest and
 * DmLurkListGetResponse classes reuse it as their repeated entry type. Its accessors are plain
 * field access.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name="DmLurkEntry")
@Order(attributes={"duration", "deviceAddress", "rfAdaptorAddress", "aID", "responseDelayMode"}, elements = {"txMeta"})
@Namespace(reference="http://www.bridetra-metering.com/")
public class DmLurkEntry {

    // Required child element; Simple fails on read when it is missing, and on write when this
    // field is null.
    @Element(name="txMeta", required=true)
    @Namespace(reference="http://www.bridetra-metering.com/")
    private DmTxMetaData txMeta;

    // Simple converts the attribute text to an Integer, so a value such as "30" reads as 30, while
    // non-numeric text makes the read fail.
    @Attribute(name="duration", required=true)
    private java.lang.Integer duration;

    @Attribute(name="deviceAddress", required=true)
    private java.lang.String deviceAddress;

    @Attribute(name="rfAdaptorAddress", required=false)
    private java.lang.String rfAdaptorAddress;

    // Required integer attribute whose XML name is "aID"; the accessors are getAID and setAID.
    @Attribute(name="aID", required=true)
    private java.lang.Integer aID;

    // Optional attribute that Simple converts to and from the DmResponseDelayMode type; it stays
    // null when absent.
    @Attribute(name="responseDelayMode", required=false)
    private DmResponseDelayMode responseDelayMode;

    public DmTxMetaData getTxMeta() {
    	return txMeta;
    }

    public void setTxMeta(DmTxMetaData value) {
    	this.txMeta = value;
    }

    public java.lang.Integer getDuration() {
    	return duration;
    }

    public void setDuration(java.lang.Integer value) {
    	this.duration = value;
    }

    public java.lang.String getDeviceAddress() {
    	return deviceAddress;
    }

    public void setDeviceAddress(java.lang.String value) {
    	this.deviceAddress = value;
    }

    public java.lang.String getRfAdaptorAddress() {
    	return rfAdaptorAddress;
    }

    public void setRfAdaptorAddress(java.lang.String value) {
    	this.rfAdaptorAddress = value;
    }

    public java.lang.Integer getAID() {
    	return aID;
    }

    public void setAID(java.lang.Integer value) {
    	this.aID = value;
    }

    public DmResponseDelayMode getResponseDelayMode() {
    	return responseDelayMode;
    }

    public void setResponseDelayMode(DmResponseDelayMode value) {
    	this.responseDelayMode = value;
    }


}

// vim: set tabstop=4 shiftwidth=4 :
