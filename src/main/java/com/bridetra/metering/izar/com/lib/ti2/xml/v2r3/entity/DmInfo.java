package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * This element contains information about an iZAR device.
 * 
 * <p>Java class for DmInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="DmInfo">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="typeDescription" type="{http://www.bridetra-metering.com/}string" minOccurs="0"/>
 *         <element name="customizedName" type="{http://www.bridetra-metering.com/}string" minOccurs="0"/>
 *         <element name="hardwareVersion" type="{http://www.bridetra-metering.com/}string" minOccurs="0"/>
 *         <element name="softwareVersion" type="{http://www.bridetra-metering.com/}string" minOccurs="0"/>
 *         <element name="serialNo" type="{http://www.bridetra-metering.com/}string" minOccurs="0"/>
 *       </sequence>
 *       <attribute name="time" use="required" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       <attribute name="src" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="srcType" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="messageUID" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="temperature" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       <attribute name="wayOfLife" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="target" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 */
@Root(name = "DmInfo")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements={"typeDescription","customizedName","hardwareVersion","softwareVersion","serialNo"},
       attributes={"time","src","srcType","messageUID","temperature","wayOfLife","target"})
public class DmInfo {

    // Every child element is optional and carries the namespace explicitly. Attributes carry no
    // namespace, so they are written unqualified. A null element field is left out on write, and
    // an absent element leaves the field null on read. The class-level order fixes the write
    // order, and each name listed there must match an annotated name or Simple rejects the class.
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
    // time, src and srcType are required. A document without them fails to read, and writing fails
    // while any of them is null. The schema types time as dateTime, but it is held as a String, so
    // no format check or time-zone conversion happens here and the text passes through unchanged.
    @Attribute(name = "time", required = true)
    private String time;
    @Attribute(name = "src", required = true)
    private String src;
    @Attribute(name = "srcType", required = true)
    private String srcType;
    // messageUID, temperature, wayOfLife and target are optional attributes. A null value omits
    // the attribute on write.
    @Attribute(name = "messageUID", required = false)
    private String messageUID;
    // temperature is boxed so a missing attribute stays null rather than becoming 0. A value such
    // as "21.5", or one outside the int range, fails to parse on read.
    @Attribute(name = "temperature", required = false)
    private Integer temperature;
    @Attribute(name = "wayOfLife", required = false)
    private String wayOfLife;
    @Attribute(name = "target", required = false)
    private String target;

    /**
     * Gets the value of the typeDescription property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTypeDescription() {
        return typeDescription;
    }

    /**
     * Sets the value of the typeDescription property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setTypeDescription(String value) {
        this.typeDescription = value;
    }

    /**
     * Gets the value of the customizedName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCustomizedName() {
        return customizedName;
    }

    /**
     * Sets the value of the customizedName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCustomizedName(String value) {
        this.customizedName = value;
    }

    /**
     * Gets the value of the hardwareVersion property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getHardwareVersion() {
        return hardwareVersion;
    }

    /**
     * Sets the value of the hardwareVersion property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setHardwareVersion(String value) {
        this.hardwareVersion = value;
    }

    /**
     * Gets the value of the softwareVersion property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSoftwareVersion() {
        return softwareVersion;
    }

    /**
     * Sets the value of the softwareVersion property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSoftwareVersion(String value) {
        this.softwareVersion = value;
    }

    /**
     * Gets the value of the serialNo property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSerialNo() {
        return serialNo;
    }

    /**
     * Sets the value of the serialNo property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSerialNo(String value) {
        this.serialNo = value;
    }

    /**
     * Gets the value of the time property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTime() {
        return time;
    }

    /**
     * Sets the value of the time property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setTime(String value) {
        // Accepts any text, including null. The required check only happens when the object is
        // written.
        this.time = value;
    }

    /**
     * Gets the value of the src property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSrc() {
        return src;
    }

    /**
     * Sets the value of the src property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSrc(String value) {
        this.src = value;
    }

    /**
     * Gets the value of the srcType property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSrcType() {
        return srcType;
    }

    /**
     * Sets the value of the srcType property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSrcType(String value) {
        this.srcType = value;
    }

    /**
     * Gets the value of the messageUID property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMessageUID() {
        return messageUID;
    }

    /**
     * Sets the value of the messageUID property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setMessageUID(String value) {
        this.messageUID = value;
    }

    /**
     * Gets the value of the temperature property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getTemperature() {
        // May return null. Unboxing the result into an int without a check throws
        // NullPointerException.
        return temperature;
    }

    /**
     * Sets the value of the temperature property.
     * 
     * @param value allowed object is {@link Integer }
     * 
     */
    public void setTemperature(Integer value) {
        // Passing null removes the attribute on the next write rather than writing 0.
        this.temperature = value;
    }

    /**
     * Gets the value of the wayOfLife property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getWayOfLife() {
        return wayOfLife;
    }

    /**
     * Sets the value of the wayOfLife property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setWayOfLife(String value) {
        this.wayOfLife = value;
    }

    /**
     * Gets the value of the target property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTarget() {
        return target;
    }

    /**
     * Sets the value of the target property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setTarget(String value) {
        this.target = value;
    }

}
