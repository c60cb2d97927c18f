/*
 * Maps a container whose optional version attribute is followed by three independent, optional,
 * inline lists: ctoGeneric, ctStatusReq and ctCancelReq. Each list has its own lazy getter that
 * creates an empty list on first use. Simple writes all ctoGeneric children first, then
 * ctStatusReq, then ctCancelReq, whatever order the entries were added in.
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
 * On write, the element order groups children by kind, so elements from different lists are never
 * interleaved in the output.
 */
@Root(name="DmMRR")
@Order(attributes={"version"}, elements = {"ctoGeneric", "ctStatusReq", "ctCancelReq"})
@Namespace(reference="http://www.bridetra-metering.com/")
public class DmMRR {

    // Each of the three lists is optional and inline, so any of them may be empty or absent
    // without making the read fail.
    @ElementList(entry="ctoGeneric", type=DmGenericCTO.class, name="ctoGeneric", inline=true, required=false)
    @Namespace(reference="http://www.bridetra-metering.com/")
    private List<DmGenericCTO> ctoGeneric;

    @ElementList(entry="ctStatusReq", type=DmCTOStatusRequest.class, name="ctStatusReq", inline=true, required=false)
    @Namespace(reference="http://www.bridetra-metering.com/")
    private List<DmCTOStatusRequest> ctStatusReq;

    @ElementList(entry="ctCancelReq", type=DmCTOCancelRequest.class, name="ctCancelReq", inline=true, required=false)
    @Namespace(reference="http://www.bridetra-metering.com/")
    private List<DmCTOCancelRequest> ctCancelReq;

    @Attribute(name="version", required=false)
    private java.lang.String version;

    // Each list getter follows the same rule: a null field is replaced by a stored empty
    // ArrayList, and that live list is returned.
    public List<DmGenericCTO> getCtoGeneric() {
    	if (ctoGeneric == null)
    		ctoGeneric= new ArrayList<DmGenericCTO>();
    	return ctoGeneric;
    }

    public void setCtoGeneric(List<DmGenericCTO> value) {
    	this.ctoGeneric = value;
    }

    public List<DmCTOStatusRequest> getCtStatusReq() {
    	if (ctStatusReq == null)
    		ctStatusReq= new ArrayList<DmCTOStatusRequest>();
    	return ctStatusReq;
    }

    public void setCtStatusReq(List<DmCTOStatusRequest> value) {
    	this.ctStatusReq = value;
    }

    // Adding to the returned list changes what is serialised, because the list is the field itself
    // and not a copy.
    public List<DmCTOCancelRequest> getCtCancelReq() {
    	if (ctCancelReq == null)
    		ctCancelReq= new ArrayList<DmCTOCancelRequest>();
    	return ctCancelReq;
    }

    public void setCtCancelReq(List<DmCTOCancelRequest> value) {
    	this.ctCancelReq = value;
    }

    // Optional version text; it is null when the attribute was absent.
    public java.lang.String getVersion() {
    	return version;
    }

    public void setVersion(java.lang.String value) {
    	this.version = value;
    }


}

// vim: set tabstop=4 shiftwidth=4 :
