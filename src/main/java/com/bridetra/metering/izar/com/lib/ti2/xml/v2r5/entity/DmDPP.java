/*
 * Maps the DmDPP XML root. Its layout matches DmDCP, with response types in place of request
 * types, ctoAck in place of ctrAck, ctrWMBus and ctrGeneric in place of the cto groups, and no
 * Mioty group. All list fields are inline, so entries appear as repeated sibling elements with no
 * wrapper. The list getters create and store an empty ArrayList when the field is null, while
 * ctListRsp and version may be returned as null. @Order fixes the write sequence of the groups,
 * from all ctoAck entries through ctrGeneric.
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

@Root(name = "DmDPP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "version" }, elements = { "ctoAck", "ctCancelRsp", "ctListRsp", "ctrWMBus", "ctStatusRsp",
        "ctrGeneric" })
public class DmDPP {

    // Uses the same element type, DmCTOAcknowledgement, as DmDCP's ctrAck list but under the name
    // ctoAck; the element name, not the type, decides which field a read fills.
    @ElementList(entry = "ctoAck", inline = true, name = "ctoAck", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmCTOAcknowledgement> ctoAck;
    @ElementList(entry = "ctCancelRsp", inline = true, name = "ctCancelRsp", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmCTOCancelResponse> ctCancelRsp;
    // A single optional element, not a list, so at most one ctListRsp is mapped and the field is
    // null when it is absent.
    @Element(name = "ctListRsp", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmCTOListResponse ctListRsp;
    @ElementList(entry = "ctrWMBus", inline = true, name = "ctrWMBus", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmWMBusCTR> ctrWMBus;
    @ElementList(entry = "ctStatusRsp", inline = true, name = "ctStatusRsp", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmCTOStatusResponse> ctStatusRsp;
    @ElementList(entry = "ctrGeneric", inline = true, name = "ctrGeneric", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmGenericCTR> ctrGeneric;
    @Attribute(name = "version", required = false)
    private String version;

    public List<DmCTOAcknowledgement> getCtoAck() {
        if (ctoAck == null) {
            ctoAck = new ArrayList<DmCTOAcknowledgement>();
        }
        return ctoAck;
    }

    public void setCtoAck(List<DmCTOAcknowledgement> value) {
        this.ctoAck = value;
    }

    public List<DmCTOCancelResponse> getCtCancelRsp() {
        if (ctCancelRsp == null) {
            ctCancelRsp = new ArrayList<DmCTOCancelResponse>();
        }
        return ctCancelRsp;
    }

    public void setCtCancelRsp(List<DmCTOCancelResponse> value) {
        this.ctCancelRsp = value;
    }

    public DmCTOListResponse getCtListRsp() {
        return ctListRsp;
    }

    public void setCtListRsp(DmCTOListResponse value) {
        this.ctListRsp = value;
    }

    // Lazy creation: a null field is replaced by a stored empty list, so entries added to the
    // result are serialized with this object.
    public List<DmWMBusCTR> getCtrWMBus() {
        if (ctrWMBus == null) {
            ctrWMBus = new ArrayList<DmWMBusCTR>();
        }
        return ctrWMBus;
    }

    // Stores the caller's list itself, so later changes to that list change what is written; null
    // is allowed and turns back into an empty list on the next get.
    public void setCtrWMBus(List<DmWMBusCTR> value) {
        this.ctrWMBus = value;
    }

    public List<DmCTOStatusResponse> getCtStatusRsp() {
        if (ctStatusRsp == null) {
            ctStatusRsp = new ArrayList<DmCTOStatusResponse>();
        }
        return ctStatusRsp;
    }

    public void setCtStatusRsp(List<DmCTOStatusResponse> value) {
        this.ctStatusRsp = value;
    }

    public List<DmGenericCTR> getCtrGeneric() {
        if (ctrGeneric == null) {
            ctrGeneric = new ArrayList<DmGenericCTR>();
        }
        return ctrGeneric;
    }

    public void setCtrGeneric(List<DmGenericCTR> value) {
        this.ctrGeneric = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

}
