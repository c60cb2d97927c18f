/*
 * Maps one data record as an XML element: a required time attribute, six optional attributes, and
 * up to five optional child elements of which mb and ra hold plain text while man, custom and
 * gpsPosition hold nested objects. Every accessor is a plain field read or write with no lazy
 * creation, so each getter except getTime can return null after reading, and getTime returns null
 * on an object built in code before setTime. @Order fixes the write order of both the child
 * elements and the attributes.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmMeterData")
@Namespace(reference = "http://www.metering-vendor.example/")
@Order(
        elements = {
                "mb",
                "ra",
                "man",
                "custom",
                "gpsPosition"
        },
        attributes = {
                "time",
                "moduleId",
                "recVal",
                "recType",
                "raType",
                "alm",
                "pos"
        })
public class DmMeterData {

    // Bound as a child element rather than an attribute, so the string is written as the text
    // between the mb tags.
    @Element(name = "mb", required = false)
    @Namespace(reference = "http://www.metering-vendor.example/")
    private String mb;

    @Element(name = "ra", required = false)
    @Namespace(reference = "http://www.metering-vendor.example/")
    private String ra;

    @Element(name = "man", required = false)
    @Namespace(reference = "http://www.metering-vendor.example/")
    private DmMan man;

    @Element(name = "custom", required = false)
    @Namespace(reference = "http://www.metering-vendor.example/")
    private DmCustomMeterData custom;

    @Element(name = "gpsPosition", required = false)
    @Namespace(reference = "http://www.metering-vendor.example/")
    private DmPositionWgs84 gpsPosition;

    // The only attribute without required=false, so a record lacking time fails to read; the value
    // is kept as unconverted text.
    @Attribute(name = "time")
    private String time;

    @Attribute(name = "moduleId", required = false)
    private Long moduleId;

    // Parsed from the attribute text as a double; the boxed Double keeps an absent recVal (null)
    // apart from 0.0.
    @Attribute(name = "recVal", required = false)
    private Double recVal;

    // The framework converts the attribute text into DmReceptionValueType when reading and back to
    // text when writing; raType is handled the same way.
    @Attribute(name = "recType", required = false)
    private DmReceptionValueType recType;

    @Attribute(name = "raType", required = false)
    private DmTelegramTransferType raType;

    @Attribute(name = "alm", required = false)
    private String alm;

    // Long, so positions beyond int range are kept; null when the optional attribute is absent.
    @Attribute(name = "pos", required = false)
    private Long pos;

    public String getMb() {
        return this.mb;
    }

    public void setMb(String value) {
        this.mb = value;
    }

    public String getRa() {
        return this.ra;
    }

    public void setRa(String value) {
        this.ra = value;
    }

    public DmMan getMan() {
        return this.man;
    }

    public void setMan(DmMan value) {
        this.man = value;
    }

    public DmCustomMeterData getCustom() {
        return this.custom;
    }

    public void setCustom(DmCustomMeterData value) {
        this.custom = value;
    }

    public DmPositionWgs84 getGpsPosition() {
        return this.gpsPosition;
    }

    public void setGpsPosition(DmPositionWgs84 value) {
        this.gpsPosition = value;
    }

public String getTime() {
        return this.time;
    }

    public void setTime(String value) {
        this.time = value;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public void setModuleId(Long value) {
        this.moduleId = value;
    }

    public Double getRecVal() {
        return recVal;
    }

    public void setRecVal(Double value) {
        this.recVal = value;
    }

    public DmReceptionValueType getRecType() {
        return recType;
    }

    public void setRecType(DmReceptionValueType value) {
        this.recType = value;
    }

    public DmTelegramTransferType getRaType() {
        return raType;
    }

    public void setRaType(DmTelegramTransferType value) {
        this.raType = value;
    }

    public String getAlm() {
        return alm;
    }

    public void setAlm(String value) {
        this.alm = value;
    }

    public Long getPos() {
        return pos;
    }

    public void setPos(Long value) {
        this.pos = value;
    }

}
