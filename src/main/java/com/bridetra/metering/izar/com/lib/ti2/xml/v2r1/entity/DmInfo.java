/*
 * Carries header information as seven attributes and five optional child elements, written
 * attributes first in the order the Order annotation gives. Only time, src and srcType are
 * required, so reading fails if any of those three is missing. Every other member is optional and
 * reads as null when absent. All values except temperature stay strings, so callers do any
 * interpretation.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmInfo")
@Order(attributes = {"time", "src", "srcType", "messageUID", "temperature", "wayOfLife", "target"}, elements = {"typeDescription", "customizedName", "hardwareVersion", "softwareVersion", "serialNo"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmInfo {

    // The five descriptive elements, typeDescription through serialNo, are all optional. When
    // present, they are emitted in the listed order.
    @Element(required = false, name = "typeDescription")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String typeDescription;
    @Element(required = false, name = "customizedName")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String customizedName;
    @Element(required = false, name = "hardwareVersion")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String hardwareVersion;
    @Element(required = false, name = "softwareVersion")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String softwareVersion;
    @Element(required = false, name = "serialNo")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String serialNo;
    // Required attributes. As strings, time is not parsed here, and src and srcType are not
    // validated.
    @Attribute(required = true)
    private String time;
    @Attribute(required = true)
    private String src;
    @Attribute(required = true)
    private String srcType;
    // Optional. When set, it is written as an attribute right after srcType.
    @Attribute(required = false)
    private String messageUID;
    // An Integer wrapper, so an absent temperature reads as null, not 0. The attribute text must
    // parse as a whole number, so a value such as 21.5 would fail to read.
    @Attribute(required = false)
    private Integer temperature;
    // This and target are the last optional attributes in the attribute order, after temperature.
    @Attribute(required = false)
    private String wayOfLife;
    @Attribute(required = false)
    private String target;

    public String getTypeDescription() {
        return typeDescription;
    }

    public void setTypeDescription(String value) {
        this.typeDescription = value;
    }

    public String getCustomizedName() {
        return customizedName;
    }

    public void setCustomizedName(String value) {
        this.customizedName = value;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String value) {
        this.hardwareVersion = value;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String value) {
        this.softwareVersion = value;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String value) {
        this.serialNo = value;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String value) {
        this.time = value;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String value) {
        this.src = value;
    }

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String value) {
        this.srcType = value;
    }

    public String getMessageUID() {
        return messageUID;
    }

    public void setMessageUID(String value) {
        this.messageUID = value;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public void setTemperature(Integer value) {
        this.temperature = value;
    }

    public String getWayOfLife() {
        return wayOfLife;
    }

    public void setWayOfLife(String value) {
        this.wayOfLife = value;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String value) {
        this.target = value;
    }

}
