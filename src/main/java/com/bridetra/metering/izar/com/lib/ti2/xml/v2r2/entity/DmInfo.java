package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Message header. The five descriptive texts are written as namespaced child elements in the
 * listed order. The seven metadata values are plain attributes with no namespace of their own.
 */
@Root(name = "DmInfo")
@Order(elements = {"typeDescription", "customizedName", "hardwareVersion", "softwareVersion", "serialNo"}
        , attributes = {"time", "src", "srcType", "messageUID", "temperature", "wayOfLife", "target"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmInfo {

    // All five child elements are optional and stay null when absent from the input. Writing skips
    // any that are null.
    @Element(name = "typeDescription", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String typeDescription;

    @Element(name = "customizedName", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String customizedName;

    @Element(name = "hardwareVersion", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String hardwareVersion;

    @Element(name = "softwareVersion", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String softwareVersion;

    @Element(name = "serialNo", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String serialNo;

    // time, src and srcType are required. Reading a DmInfo without any one of them fails, and
    // writing one with any of them left null fails too.
    @Attribute(name = "time", required = true)
    private String time;

    @Attribute(name = "src", required = true)
    private String src;

    @Attribute(name = "srcType", required = true)
    private String srcType;

    // messageUID and the attributes after it are optional and stay null when missing from the
    // input.
    @Attribute(name = "messageUID", required = false)
    private String messageUID;

    // Integer rather than int, so an absent attribute reads back as null instead of zero. Text
    // that is not a whole number, or that is out of int range, makes reading fail.
    @Attribute(name = "temperature", required = false)
    private Integer temperature;

    @Attribute(name = "wayOfLife", required = false)
    private String wayOfLife;

    @Attribute(name = "target", required = false)
    private String target;

    /**
     * Gets TYPE DESCRIPTION property.
     *
     * @return value of the property
     */
    public String getTypeDescription() {
        return typeDescription;
    }

    /**
     * Sets TYPE DESCRIPTION property.
     *
     * @param value value for the property
     */
    public void setTypeDescription(String value) {
        this.typeDescription = value;
    }

    /**
     * Gets CUSTOMIZED NAME property.
     *
     * @return value of the property
     */
    public String getCustomizedName() {
        return customizedName;
    }

    /**
     * Sets CUSTOMIZED NAME property.
     *
     * @param value value for the property
     */
    public void setCustomizedName(String value) {
        this.customizedName = value;
    }

    /**
     * Gets HARDWARE VERSION property.
     *
     * @return value of the property
     */
    public String getHardwareVersion() {
        return hardwareVersion;
    }

    /**
     * Sets HARDWARE VERSION property.
     *
     * @param value value for the property
     */
    public void setHardwareVersion(String value) {
        this.hardwareVersion = value;
    }

    /**
     * Gets SOFTWARE VERSION property.
     *
     * @return value of the property
     */
    public String getSoftwareVersion() {
        return softwareVersion;
    }

    /**
     * Sets SOFTWARE VERSION property.
     *
     * @param value value for the property
     */
    public void setSoftwareVersion(String value) {
        this.softwareVersion = value;
    }

    /**
     * Gets SERIAL NO property.
     *
     * @return value of the property
     */
    public String getSerialNo() {
        return serialNo;
    }

    /**
     * Sets SERIAL NO property.
     *
     * @param value value for the property
     */
    public void setSerialNo(String value) {
        this.serialNo = value;
    }

    // time is kept as unparsed text. No date format is checked here, so any conversion is left to
    // the caller.
    public String getTime() {
        return time;
    }

    public void setTime(String value) {
        this.time = value;
    }

    /**
     *
     * Property 'src'
     * Can be null = false
     *
     *
     * @return
     *     value of the property
     */
    public String getSrc() {
        return src;
    }

    /**
     * Sets SRC property.
     *
     * @param value value for the property
     */
    public void setSrc(String value) {
        this.src = value;
    }

    /**
     *
     * Property 'srcType'
     * Can be null = false
     *
     *
     * @return
     *     value of the property
     */
    public String getSrcType() {
        return srcType;
    }

    /**
     * Sets SRC TYPE property.
     *
     * @param value value for the property
     */
    public void setSrcType(String value) {
        this.srcType = value;
    }

    /**
     *
     * Property 'messageUID'
     * Can be null = true
     *
     *
     * @return
     *     value of the property
     */
    public String getMessageUID() {
        return messageUID;
    }

    /**
     * Sets MESSAGE UID property.
     *
     * @param value value for the property
     */
    public void setMessageUID(String value) {
        this.messageUID = value;
    }

    /**
     *
     * Property 'temperature'
     * Can be null = true
     *
     *
     * @return
     *     value of the property
     */
    public Integer getTemperature() {
        // Unboxing this into an int throws NullPointerException whenever the attribute was absent.
        return temperature;
    }

    /**
     * Sets TEMPERATURE property.
     *
     * @param value value for the property
     */
    public void setTemperature(Integer value) {
        this.temperature = value;
    }

    /**
     *
     * Property 'wayOfLife'
     * Can be null = true
     *
     *
     * @return
     *     value of the property
     */
    public String getWayOfLife() {
        return wayOfLife;
    }

    /**
     * Sets WAY OF LIFE property.
     *
     * @param value value for the property
     */
    public void setWayOfLife(String value) {
        this.wayOfLife = value;
    }

    /**
     *
     * Property 'target'
     * Can be null = true
     *
     *
     * @return
     *     value of the property
     */
    public String getTarget() {
        return target;
    }

    /**
     * Sets TARGET property.
     *
     * @param value value for the property
     */
    public void setTarget(String value) {
        this.target = value;
    }

}
