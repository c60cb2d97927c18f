/*
 * Maps the DmDCP XML root: several repeated groups of child records, at most one ctListReq element
 * and an optional version attribute, all in the shared namespace. Each list field is inline, so
 * its entries appear as repeated sibling elements named by the entry value, with no wrapping
 * element. The list getters create and store an empty ArrayList when the field is null, so callers
 * can add entries without a null check; ctListReq and version have plain accessors that may return
 * null. @Order fixes the write sequence: all ctrAck entries first, then all ctCancelReq entries,
 * and so on.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDCP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "version" }, elements = { "ctrAck", "ctCancelReq", "ctListReq", "ctoWMBus", "ctStatusReq",
        "ctoMiotyFM", "ctoGeneric" })
public class DmDCP {

    // Inline list: three acknowledgements are read from, and written as, three consecutive ctrAck
    // elements directly under DmDCP.
    @ElementList(entry = "ctrAck", inline = true, name = "ctrAck", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmCTOAcknowledgement> ctrAck;
    @ElementList(entry = "ctCancelReq", inline = true, name = "ctCancelReq", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmCTOCancelRequest> ctCancelReq;
    // Unlike the fields around it, this is a single element rather than a list; at most one
    // ctListReq is mapped, and the field stays null when none is present.
    @Element(name = "ctListReq", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmCTOListRequest ctListReq;
    @ElementList(entry = "ctoWMBus", inline = true, name = "ctoWMBus", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmWMBusCTO> ctoWMBus;
    @ElementList(entry = "ctStatusReq", inline = true, name = "ctStatusReq", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmCTOStatusRequest> ctStatusReq;
    @ElementList(entry = "ctoMiotyFM", inline = true, name = "ctoMiotyFM", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmMiotyFMCTO> ctoMiotyFM;
    @ElementList(entry = "ctoGeneric", inline = true, name = "ctoGeneric", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmGenericCTO> ctoGeneric;
    @Attribute(name = "version", required = false)
    private String version;

    // On the first call with a null field this stores a new empty list; later calls return that
    // same object, so edits made to it are what gets serialized.
    public List<DmCTOAcknowledgement> getCtrAck() {
        if (ctrAck == null) {
            ctrAck = new ArrayList<DmCTOAcknowledgement>();
        }
        return ctrAck;
    }

    // Null is accepted, and the next getCtrAck call swaps in a new empty list. The given list is
    // stored as is, so later changes the caller makes to it show up here.
    public void setCtrAck(List<DmCTOAcknowledgement> value) {
        this.ctrAck = value;
    }

    public List<DmCTOCancelRequest> getCtCancelReq() {
        if (ctCancelReq == null) {
            ctCancelReq = new ArrayList<DmCTOCancelRequest>();
        }
        return ctCancelReq;
    }

    public void setCtCancelReq(List<DmCTOCancelRequest> value) {
        this.ctCancelReq = value;
    }

    public DmCTOListRequest getCtListReq() {
        return ctListReq;
    }

    public void setCtListReq(DmCTOListRequest value) {
        this.ctListReq = value;
    }

    public List<DmWMBusCTO> getCtoWMBus() {
        if (ctoWMBus == null) {
            ctoWMBus = new ArrayList<DmWMBusCTO>();
        }
        return ctoWMBus;
    }

    public void setCtoWMBus(List<DmWMBusCTO> value) {
        this.ctoWMBus = value;
    }

    public List<DmCTOStatusRequest> getCtStatusReq() {
        if (ctStatusReq == null) {
            ctStatusReq = new ArrayList<DmCTOStatusRequest>();
        }
        return ctStatusReq;
    }

    public void setCtStatusReq(List<DmCTOStatusRequest> value) {
        this.ctStatusReq = value;
    }

    public List<DmMiotyFMCTO> getCtoMiotyFM() {
        if (ctoMiotyFM == null) {
            ctoMiotyFM = new ArrayList<DmMiotyFMCTO>();
        }
        return ctoMiotyFM;
    }

    public void setCtoMiotyFM(List<DmMiotyFMCTO> value) {
        this.ctoMiotyFM = value;
    }

    public List<DmGenericCTO> getCtoGeneric() {
        if (ctoGeneric == null) {
            ctoGeneric = new ArrayList<DmGenericCTO>();
        }
        return ctoGeneric;
    }

    public void setCtoGeneric(List<DmGenericCTO> value) {
        this.ctoGeneric = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

}
