package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The DmLocation element contains the location of the iZAR device.
 * 
 * <p>Java class for DmLocation complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="DmLocation">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="gpsPosition" type="{http://www.bridetra-metering.com/}DmPositionWgs84" minOccurs="0"/>
 *         <element name="additionalFields" type="{http://www.bridetra-metering.com/}DmAdditionalFields" minOccurs="0"/>
 *       </sequence>
 *       <attribute name="streetNum" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="room" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="country" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="areaNumber" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="storageId" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       <attribute name="city" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="additionalInfo" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="ts" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       <attribute name="zipCode" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="pitName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="buildingNumber" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="picture" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="street" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="floor" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="streetNumAddon" type="{http://www.bridetra-metering.com/}string" />
 *       <attribute name="pitNumber" type="{http://www.bridetra-metering.com/}string" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 */
@Root(name = "DmLocation")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "gpsPosition", "additionalFields" }, attributes = { "streetNum", "room", "country", "areaNumber", "storageId", "city", "additionalInfo", "ts", "zipCode", "pitName", "buildingNumber", "picture", "street", "floor", "streetNumAddon", "pitNumber" })
public class DmLocation {

    // Only storageId is required; every other element and attribute is optional and left out on
    // write when null. The two child elements carry the namespace explicitly, while the sixteen
    // attributes are written unqualified. The attribute order in the class annotation decides the
    // write order, and every name listed there must match an annotated name or Simple rejects the
    // class.
    @Element(name = "gpsPosition", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmPositionWgs84 gpsPosition;
    // An absent additionalFields element leaves the field null. No empty object is created on
    // read.
    @Element(name = "additionalFields", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmAdditionalFields additionalFields;
    // Address parts such as streetNum, buildingNumber, zipCode and floor are all strings. Leading
    // zeros such as "01234" survive a round trip, and values like "12b" are accepted.
    @Attribute(name = "streetNum", required = false)
    private String streetNum;
    @Attribute(name = "room", required = false)
    private String room;
    @Attribute(name = "country", required = false)
    private String country;
    @Attribute(name = "areaNumber", required = false)
    private String areaNumber;
    // storageId is the one required value. A document without it fails to read, and writing fails
    // while it is null. It is held as a boxed Long, so text such as "12a" or a decimal fails to
    // parse.
    @Attribute(name = "storageId", required = true)
    private Long storageId;
    @Attribute(name = "city", required = false)
    private String city;
    @Attribute(name = "additionalInfo", required = false)
    private String additionalInfo;
    // ts is typed dateTime in the schema but kept as a String. It is passed through unchanged,
    // with no parsing or time-zone handling here.
    @Attribute(name = "ts", required = false)
    private String ts;
    @Attribute(name = "zipCode", required = false)
    private String zipCode;
    @Attribute(name = "pitName", required = false)
    private String pitName;
    @Attribute(name = "buildingNumber", required = false)
    private String buildingNumber;
    // picture is a plain string attribute. Its full text sits inside the attribute value and is
    // escaped as attribute text on write.
    @Attribute(name = "picture", required = false)
    private String picture;
    @Attribute(name = "street", required = false)
    private String street;
    @Attribute(name = "floor", required = false)
    private String floor;
    // streetNumAddon and pitNumber use the schema's own string type, while the other attributes
    // use the XML Schema string. Both map to String here and are handled the same way.
    @Attribute(name = "streetNumAddon", required = false)
    private String streetNumAddon;
    @Attribute(name = "pitNumber", required = false)
    private String pitNumber;

    /**
     * Gets the value of the gpsPosition property.
     * 
     * @return possible object is {@link DmPositionWgs84 }
     * 
     */
    public DmPositionWgs84 getGpsPosition() {
        // Returns null when the document had no gpsPosition element.
        return gpsPosition;
    }

    /**
     * Sets the value of the gpsPosition property.
     * 
     * @param value allowed object is {@link DmPositionWgs84 }
     * 
     */
    public void setGpsPosition(DmPositionWgs84 value) {
        this.gpsPosition = value;
    }

    /**
     * Gets the value of the additionalFields property.
     * 
     * @return possible object is {@link DmAdditionalFields }
     * 
     */
    public DmAdditionalFields getAdditionalFields() {
        // Returns null when absent. The DmAdditionalFields object is not created on demand, unlike
        // the lists in DmLDP and DmMDP.
        return additionalFields;
    }

    /**
     * Sets the value of the additionalFields property.
     * 
     * @param value allowed object is {@link DmAdditionalFields }
     * 
     */
    public void setAdditionalFields(DmAdditionalFields value) {
        this.additionalFields = value;
    }

    /**
     * Gets the value of the streetNum property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStreetNum() {
        return streetNum;
    }

    /**
     * Sets the value of the streetNum property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setStreetNum(String value) {
        this.streetNum = value;
    }

    /**
     * Gets the value of the room property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRoom() {
        return room;
    }

    /**
     * Sets the value of the room property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setRoom(String value) {
        this.room = value;
    }

    /**
     * Gets the value of the country property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCountry() {
        return country;
    }

    /**
     * Sets the value of the country property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCountry(String value) {
        this.country = value;
    }

    /**
     * Gets the value of the areaNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAreaNumber() {
        return areaNumber;
    }

    /**
     * Sets the value of the areaNumber property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setAreaNumber(String value) {
        this.areaNumber = value;
    }

    /**
     * Gets the value of the storageId property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getStorageId() {
        // May return null on an object built in code, even though storageId is required in XML.
        // Unboxing it without a check throws NullPointerException.
        return storageId;
    }

    /**
     * Sets the value of the storageId property.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    public void setStorageId(Long value) {
        // Accepts null. The required check happens only when the object is written.
        this.storageId = value;
    }

    /**
     * Gets the value of the city property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCity() {
        return city;
    }

    /**
     * Sets the value of the city property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCity(String value) {
        this.city = value;
    }

    /**
     * Gets the value of the additionalInfo property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * Sets the value of the additionalInfo property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setAdditionalInfo(String value) {
        this.additionalInfo = value;
    }

    /**
     * Gets the value of the ts property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTs() {
        return ts;
    }

    /**
     * Sets the value of the ts property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setTs(String value) {
        // Any text is accepted. Nothing checks that it is a valid dateTime.
        this.ts = value;
    }

    /**
     * Gets the value of the zipCode property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getZipCode() {
        return zipCode;
    }

    /**
     * Sets the value of the zipCode property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setZipCode(String value) {
        this.zipCode = value;
    }

    /**
     * Gets the value of the pitName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPitName() {
        return pitName;
    }

    /**
     * Sets the value of the pitName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPitName(String value) {
        this.pitName = value;
    }

    /**
     * Gets the value of the buildingNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getBuildingNumber() {
        return buildingNumber;
    }

    /**
     * Sets the value of the buildingNumber property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setBuildingNumber(String value) {
        this.buildingNumber = value;
    }

    /**
     * Gets the value of the picture property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPicture() {
        return picture;
    }

    /**
     * Sets the value of the picture property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPicture(String value) {
        this.picture = value;
    }

    /**
     * Gets the value of the street property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStreet() {
        return street;
    }

    /**
     * Sets the value of the street property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setStreet(String value) {
        this.street = value;
    }

    /**
     * Gets the value of the floor property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFloor() {
        return floor;
    }

    /**
     * Sets the value of the floor property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setFloor(String value) {
        this.floor = value;
    }

    /**
     * Gets the value of the streetNumAddon property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStreetNumAddon() {
        return streetNumAddon;
    }

    /**
     * Sets the value of the streetNumAddon property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setStreetNumAddon(String value) {
        this.streetNumAddon = value;
    }

    /**
     * Gets the value of the pitNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPitNumber() {
        return pitNumber;
    }

    /**
     * Sets the value of the pitNumber property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPitNumber(String value) {
        this.pitNumber = value;
    }

}
