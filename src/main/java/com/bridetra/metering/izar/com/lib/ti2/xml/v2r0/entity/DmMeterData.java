/*
 * Holds one reading record for XML mapping through the Simple framework. time is the only required
 * attribute, so a DmMeterData element without it cannot be read. All other attributes and the
 * nested mb, ra, man and brGpsPosition elements are optional and stay null when absent. Attributes
 * and elements are emitted in the sequence given by @Order, and the typed attributes recType and
 * raType are converted to and from text by the framework for their declared types.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmMeterData")
@Namespace(reference = "http://www.vendor.example/")
@Order(attributes = {"time", "moduleId", "recVal", "recType", "raType", "alm", "pos"},
        elements = {"mb", "ra", "man", "brGpsPosition"})
public class DmMeterData {

    // Carried as element text rather than as an attribute, and kept as a plain String with no
    // parsing here.
    @Element(name = "mb", required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private String mb;
    @Element(name = "ra", required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private String ra;
    @Element(name = "man", required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private DmMan man;
    @Element(name = "brGpsPosition", required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private DmPositionWgs84 brGpsPosition;
    @Attribute(name = "time")
    private String time;
    @Attribute(name = "moduleId", required = false)
    private Long moduleId;
    // Double attribute whose text the framework parses, so a non-numeric value makes reading fail
    // rather than leaving the field null.
    @Attribute(name = "recVal", required = false)
    private Double recVal;
    @Attribute(name = "recType", required = false)
    private DmReceptionValueType recType;
    @Attribute(name = "raType", required = false)
    private DmTelegramTransferType raType;
    @Attribute(name = "alm", required = false)
    private String alm;
    // Long like moduleId; boxed types let absent optional attributes remain null instead of
    // defaulting to zero.
    @Attribute(name = "pos", required = false)
    private Long pos;

    public String getMb() {
        return mb;
    }

    public void setMb(String mb) {
        this.mb = mb;
    }

    public String getRa() {
        return ra;
    }

    public void setRa(String ra) {
        this.ra = ra;
    }

    public DmMan getMan() {
        return man;
    }

    public void setMan(DmMan man) {
        this.man = man;
    }

    public DmPositionWgs84 getBrGpsPosition() {
        return brGpsPosition;
    }

    public void setBrGpsPosition(DmPositionWgs84 brGpsPosition) {
        this.brGpsPosition = brGpsPosition;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    public Double getRecVal() {
        return recVal;
    }

    public void setRecVal(Double recVal) {
        this.recVal = recVal;
    }

    public DmReceptionValueType getRecType() {
        return recType;
    }

    public void setRecType(DmReceptionValueType recType) {
        this.recType = recType;
    }

    public DmTelegramTransferType getRaType() {
        return raType;
    }

    public void setRaType(DmTelegramTransferType raType) {
        this.raType = raType;
    }

    public String getAlm() {
        return alm;
    }

    public void setAlm(String alm) {
        this.alm = alm;
    }

    public Long getPos() {
        return pos;
    }

    public void setPos(Long pos) {
        this.pos = pos;
    }

}
