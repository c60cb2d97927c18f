/*
 * Maps one location record to and from XML through the Simple XML framework, as a root element
 * with seventeen optional-or-required string attributes and two optional child elements. Simple
 * fills the private fields by reflection when reading and reads them back when writing, so the
 * getters and setters are plain field access for application code. Every attribute except
 * storageId may be absent, and an absent value stays null in its field. No field is validated or
 * converted here: every attribute is kept as raw text.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name="DmLocation")
@Order(attributes={"streetNum", "room", "country", "areaNumber", "storageId", "city", "additionalInfo", "ts", "digiCode", "zipCode", "pitName", "buildingNumber", "picture", "street", "floor", "streetNumAddon", "pitNumber"}, elements = {"extensions", "gpsPosition"})
@Namespace(reference="http://www.bridetra-metering.com/")
public class DmLocation {

    // Optional nested tagged-value block; when it is absent on read, the field stays null, and
    // when it is null on write, no element is emitted.
    @Element(name="extensions", required=false)
    @Namespace(reference="http://www.bridetra-metering.com/")
    private DmTaggedValues extensions;

    // Optional WGS84 position child, read and written by Simple through the DmPositionWgs84
    // mapping; null means that no position element is present.
    @Element(name="gpsPosition", required=false)
    @Namespace(reference="http://www.bridetra-metering.com/")
    private DmPositionWgs84 gpsPosition;

    // Street number is kept as text, so a value such as "12b" passes through unchanged;
    // streetNumAddon is a separate attribute and is never joined to it here.
    @Attribute(name="streetNum", required=false)
    private java.lang.String streetNum;

    @Attribute(name="room", required=false)
    private java.lang.String room;

    @Attribute(name="country", required=false)
    private java.lang.String country;

    @Attribute(name="areaNumber", required=false)
    private java.lang.String areaNumber;

    // storageId is the only required attribute in this class: Simple reports an error when it is
    // missing on read, and when it is still null on write.
    @Attribute(name="storageId", required=true)
    private java.lang.String storageId;

    @Attribute(name="city", required=false)
    private java.lang.String city;

    @Attribute(name="additionalInfo", required=false)
    private java.lang.String additionalInfo;

    // The ts value is stored as the raw attribute string, and nothing in this class parses or
    // checks its format.
    @Attribute(name="ts", required=false)
    private java.lang.String ts;

    @Attribute(name="digiCode", required=false)
    private java.lang.String digiCode;

    @Attribute(name="zipCode", required=false)
    private java.lang.String zipCode;

    @Attribute(name="pitName", required=false)
    private java.lang.String pitName;

    // buildingNumber and floor are strings rather than numbers, so non-numeric values are neither
    // rejected nor normalised.
    @Attribute(name="buildingNumber", required=false)
    private java.lang.String buildingNumber;

    @Attribute(name="picture", required=false)
    private java.lang.String picture;

    @Attribute(name="street", required=false)
    private java.lang.String street;

    @Attribute(name="floor", required=false)
    private java.lang.String floor;

    @Attribute(name="streetNumAddon", required=false)
    private java.lang.String streetNumAddon;

    @Attribute(name="pitNumber", required=false)
    private java.lang.String pitNumber;

    // Each getter returns the field directly, so it returns null for any element or attribute that
    // was absent in the parsed XML or never set.
    public DmTaggedValues getExtensions() {
    	return extensions;
    }

    public void setExtensions(DmTaggedValues value) {
    	this.extensions = value;
    }

    public DmPositionWgs84 getGpsPosition() {
    	return gpsPosition;
    }

    public void setGpsPosition(DmPositionWgs84 value) {
    	this.gpsPosition = value;
    }

    public java.lang.String getStreetNum() {
    	return streetNum;
    }

    public void setStreetNum(java.lang.String value) {
    	this.streetNum = value;
    }

    public java.lang.String getRoom() {
    	return room;
    }

    public void setRoom(java.lang.String value) {
    	this.room = value;
    }

    public java.lang.String getCountry() {
    	return country;
    }

    public void setCountry(java.lang.String value) {
    	this.country = value;
    }

    public java.lang.String getAreaNumber() {
    	return areaNumber;
    }

    public void setAreaNumber(java.lang.String value) {
    	this.areaNumber = value;
    }

    public java.lang.String getStorageId() {
    	return storageId;
    }

    // Passing null here clears the one required attribute, which makes a later write of this
    // object fail in Simple.
    public void setStorageId(java.lang.String value) {
    	this.storageId = value;
    }

    public java.lang.String getCity() {
    	return city;
    }

    public void setCity(java.lang.String value) {
    	this.city = value;
    }

    public java.lang.String getAdditionalInfo() {
    	return additionalInfo;
    }

    public void setAdditionalInfo(java.lang.String value) {
    	this.additionalInfo = value;
    }

    public java.lang.String getTs() {
    	return ts;
    }

    public void setTs(java.lang.String value) {
    	this.ts = value;
    }

    public java.lang.String getDigiCode() {
    	return digiCode;
    }

    public void setDigiCode(java.lang.String value) {
    	this.digiCode = value;
    }

    public java.lang.String getZipCode() {
    	return zipCode;
    }

    public void setZipCode(java.lang.String value) {
    	this.zipCode = value;
    }

    public java.lang.String getPitName() {
    	return pitName;
    }

    public void setPitName(java.lang.String value) {
    	this.pitName = value;
    }

    public java.lang.String getBuildingNumber() {
    	return buildingNumber;
    }

    public void setBuildingNumber(java.lang.String value) {
    	this.buildingNumber = value;
    }

    // picture is carried only as attribute text; nothing here loads or checks what it refers to.
    public java.lang.String getPicture() {
    	return picture;
    }

    public void setPicture(java.lang.String value) {
    	this.picture = value;
    }

    public java.lang.String getStreet() {
    	return street;
    }

    public void setStreet(java.lang.String value) {
    	this.street = value;
    }

    public java.lang.String getFloor() {
    	return floor;
    }

    public void setFloor(java.lang.String value) {
    	this.floor = value;
    }

    public java.lang.String getStreetNumAddon() {
    	return streetNumAddon;
    }

    public void setStreetNumAddon(java.lang.String value) {
    	this.streetNumAddon = value;
    }

    // pitNumber and pitName are independent optional attributes; either may be set without the
    // other.
    public java.lang.String getPitNumber() {
    	return pitNumber;
    }

    public void setPitNumber(java.lang.String value) {
    	this.pitNumber = value;
    }


}

// vim: set tabstop=4 shiftwidth=4 :
