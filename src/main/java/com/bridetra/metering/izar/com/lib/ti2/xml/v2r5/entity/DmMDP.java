/*
 * Maps a record that has four optional string attributes and any number of inline sdl children of
 * type DmSensorDataList. It has the same shape as DmMIR except for the root element name, so
 * Simple tells the two classes apart only by that name. The lazy list getter lets callers fill sdl
 * before the object is written.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Attributes are written in this order, and then the sdl children follow.
 */
@Root(name="DmMDP")
@Order(attributes={"recordEnd", "version", "source", "recordStart"}, elements = {"sdl"})
@Namespace(reference="http://www.bridetra-metering.com/")
public class DmMDP {

    @Attribute(name="recordEnd", required=false)
    private java.lang.String recordEnd;

    @Attribute(name="version", required=false)
    private java.lang.String version;

    @Attribute(name="source", required=false)
    private java.lang.String source;

    @Attribute(name="recordStart", required=false)
    private java.lang.String recordStart;

    // inline=true puts each DmSensorDataList directly under the root as an sdl element; when no
    // such element is present, the field stays null until getSdl is called.
    @ElementList(entry="sdl", type=DmSensorDataList.class, name="sdl", inline=true, required=false)
    @Namespace(reference="http://www.bridetra-metering.com/")
    private List<DmSensorDataList> sdl;

    // Creates and stores an empty list when the field is null, so callers can append entries
    // without a null check; the returned list is the field itself.
    public List<DmSensorDataList> getSdl() {
    	if (sdl == null)
    		sdl= new ArrayList<DmSensorDataList>();
    	return sdl;
    }

    public void setSdl(List<DmSensorDataList> value) {
    	this.sdl = value;
    }

    public java.lang.String getRecordEnd() {
    	return recordEnd;
    }

    public void setRecordEnd(java.lang.String value) {
    	this.recordEnd = value;
    }

    public java.lang.String getVersion() {
    	return version;
    }

    public void setVersion(java.lang.String value) {
    	this.version = value;
    }

    public java.lang.String getSource() {
    	return source;
    }

    public void setSource(java.lang.String value) {
    	this.source = value;
    }

    // recordStart and recordEnd are kept as raw strings; nothing in this class parses them or
    // checks their order.
    public java.lang.String getRecordStart() {
    	return recordStart;
    }

    public void setRecordStart(java.lang.String value) {
    	this.recordStart = value;
    }


}

// vim: set tabstop=4 shiftwidth=4 :
