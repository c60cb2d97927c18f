package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Location record. Only storageId is required. Every other attribute and both child elements are
 * optional and stay null when absent from the input.
 */
@Root(name = "DmLocation")
@Order(elements = {"gpsPosition", "additionalFields"}, attributes = {"streetNum", "room", "country", "areaNumber",
        "storageId", "city", "additionalInfo", "ts", "zipCode", "pitName", "buildingNumber", "picture", "street",
        "floor", "streetNumAddon", "pitNumber"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmLocation {

    // gpsPosition and additionalFields are nested elements in the namespace, while all the address
    // parts are plain attributes without one.
    @Element(name = "gpsPosition", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmPositionWgs84 gpsPosition;

    // additionalFields is written after gpsPosition, as set by the order list above.
    @Element(name = "additionalFields", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmAdditionalFields additionalFields;

    // All address parts are free text, including streetNum, floor and zipCode. For example, a
    // zipCode of 01067 keeps its leading zero, which a numeric type would drop.
    @Attribute(name = "streetNum", required = false)
    private String streetNum;

    @Attribute(name = "room", required = false)
    private String room;

    @Attribute(name = "country", required = false)
    private String country;

    @Attribute(name = "areaNumber", required = false)
    private String areaNumber;

    // storageId is the only required attribute. A null here makes writing fail, and an absent or
    // non-numeric value makes reading fail.
    @Attribute(name = "storageId", required = true)
    private Long storageId;

    @Attribute(name = "city", required = false)
    private String city;

    @Attribute(name = "additionalInfo", required = false)
    private String additionalInfo;

    // ts is raw text; no timestamp format is parsed or checked here.
    @Attribute(name = "ts", required = false)
    private String ts;

    @Attribute(name = "zipCode", required = false)
    private String zipCode;

    @Attribute(name = "pitName", required = false)
    private String pitName;

    @Attribute(name = "buildingNumber", required = false)
    private String buildingNumber;

    // picture is held as text like the rest, and nothing here limits its length or checks its
    // content.
    @Attribute(name = "picture", required = false)
    private String picture;

    @Attribute(name = "street", required = false)
    private String street;

    @Attribute(name = "floor", required = false)
    private String floor;

    @Attribute(name = "streetNumAddon", required = false)
    private String streetNumAddon;

    @Attribute(name = "pitNumber", required = false)
    private String pitNumber;

    /**
     * Gets GPS POSITION property.
     *
     * @return value of the property
     */
    public DmPositionWgs84 getGpsPosition() {
        return gpsPosition;
    }

    /**
     * Sets GPS POSITION property.
     *
     * @param value value for the property
     */
    public void setGpsPosition(DmPositionWgs84 value) {
        // Stores the given object itself rather than a copy, so later changes to it show up when
        // writing.
        this.gpsPosition = value;
    }

    /**
     * Gets ADDITIONAL FIELDS property.
     *
     * @return value of the property
     */
    public DmAdditionalFields getAdditionalFields() {
        return additionalFields;
    }

    /**
     * Sets ADDITIONAL FIELDS property.
     *
     * @param value value for the property
     */
    public void setAdditionalFields(DmAdditionalFields value) {
        // Stores the given object itself rather than a copy. Passing null drops the element from
        // the output, since it is optional.
        this.additionalFields = value;
    }

    /**
     *
     * Property 'streetNum'
     * Can be null = true
     *
     *
     * @return
     *     value of the property
     */
    public String getStreetNum() {
        return streetNum;
    }

    /**
     * Sets STREET NUM property.
     *
     * @param value value for the property
     */
    public void setStreetNum(String value) {
        this.streetNum = value;
    }

    /**
     *
     * Property 'room'
     * Can be null = true
     *
     *
     * @return
     *     value of the property
     */
    public String getRoom() {
        return room;
    }

    /**
     * Sets ROOM property.
     *
     * @param value value for the property
     */
    public void setRoom(String value) {
        this.room = value;
    }

    /**
     *
     * Property 'country'
     * Can be null = true
     *
     *
     * @return
     *     value of the property
     */
    public String getCountry() {
        return country;
    }

    /**
     * Sets COUNTRY property.
     *
     * @param value value for the property
     */
    public void setCountry(String value) {
        this.country = value;
    }

    /**
     *
     * Property 'areaNumber'
     * Can be null = true
     *
     *
     * @return
     *     value of the property
     */
    public String getAreaNumber() {
        return areaNumber;
    }

    /**
     * Sets AREA NUMBER property.
     *
     * @param value value for the property
     */
    public void setAreaNumber(String value) {
        this.areaNumber = value;
    }

    /**
     *
     * Property 'storageId'
     * Can be null = false
     *
     *
     * @return
     *     value of the property
     */
    public Long getStorageId() {
        // Returns a Long, so unboxing it into a long throws NullPointerException while storageId
        // is unset.
        return storageId;
    }

    /**
     * Sets STORAGE ID property.
     *
     * @param value value for the property
     */
    public void setStorageId(Long value) {
        // Setting null here is accepted, but writing this location afterwards fails because the
        // attribute is required.
        this.storageId = value;
    }

    /**
     *
     * Property 'city'
     * Can be null = true
     *
     *
     * @return
     *     value of the property
     */
    public String getCity() {
        return city;
    }

    /**
     * Sets CITY property.
     *
     * @param value value for the property
     */
    public void setCity(String value) {
        this.city = value;
    }

    /**
     *
     * Property 'additionalInfo'
     * Can be null = true
     *
     *
     * @return
     *     value of the property
     */
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * Sets ADDITIONAL INFO property.
     *
     * @param value value for the property
     */
    public void setAdditionalInfo(String value) {
        this.additionalInfo = value;
    }

    /**
     *
     * Property 'ts'
     * Can be null = true
     *
     *
     * @return
     *     value of the property
     */
    public String getTs() {
        return ts;
    }

    /**
     * Sets TS property.
     *
     * @param value value for the property
     */
    public void setTs(String value) {
        this.ts = value;
    }

    /**
     *
     * Property 'zipCode'
     * Can be null = true
     *
     *
     * @return
     *     value of the property
     */
    public String getZipCode() {
        return zipCode;
    }

    /**
     * Sets ZIP CODE property.
     *
     * @param value value for the property
     */
    public void setZipCode(String value) {
        this.zipCode = value;
    }

    /**
     *
     * Property 'pitName'
     * Can be null = true
     *
     *
     * @return
     *     value of the property
     */
    public String getPitName() {
        return pitName;
    }

    /**
     * Sets PIT NAME property.
     *
     * @param value value for the property
     */
    public void setPitName(String value) {
        this.pitName = value;
    }

    /**
     *
     * Property 'buildingNumber'
     * Can be null = true
     *
     *
     * @return
     *     value of the property
     */
    public String getBuildingNumber() {
        return buildingNumber;
    }

    /**
     * Sets BUILDING NUMBER property.
     *
     * @param value value for the property
     */
    public void setBuildingNumber(String value) {
        this.buildingNumber = value;
    }

    /**
     *
     * Property 'picture'
     * Can be null = true
     *
     *
     * @return
     *     value of the property
     */
    public String getPicture() {
        return picture;
    }

    /**
     * Sets PICTURE property.
     *
     * @param value value for the property
     */
    public void setPicture(String value) {
        this.picture = value;
    }

    /**
     *
     * Property 'street'
     * Can be null = true
     *
     *
     * @return
     *     value of the property
     */
    public String getStreet() {
        return street;
    }

    /**
     * Sets STREET property.
     *
     * @param value value for the property
     */
    public void setStreet(String value) {
        this.street = value;
    }

    /**
     *
     * Property 'floor'
     * Can be null = true
     *
     *
     * @return
     *     value of the property
     */
    public String getFloor() {
        return floor;
    }

    /**
     * Sets FLOOR property.
     *
     * @param value value for the property
     */
    public void setFloor(String value) {
        this.floor = value;
    }

    /**
     *
     * Property 'streetNumAddon'
     * Can be null = true
     *
     *
     * @return
     *     value of the property
     */
    public String getStreetNumAddon() {
        return streetNumAddon;
    }

    /**
     * Sets STREET NUM ADDON property.
     *
     * @param value value for the property
     */
    public void setStreetNumAddon(String value) {
        this.streetNumAddon = value;
    }

    /**
     *
     * Property 'pitNumber'
     * Can be null = true
     *
     *
     * @return
     *     value of the property
     */
    public String getPitNumber() {
        return pitNumber;
    }

    /**
     * Sets PIT NUMBER property.
     *
     * @param value value for the property
     */
    public void setPitNumber(String value) {
        this.pitNumber = value;
    }

}
