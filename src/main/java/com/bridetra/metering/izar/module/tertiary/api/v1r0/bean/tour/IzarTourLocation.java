/*
 * Mutable bean for where a tour point sits: a storage id and timestamp, postal address parts, pit,
 * area and building identifiers, a picture and free text, and coordinates plus a digiCode. There
 * is no explicit constructor, so every field starts null and is filled through its setter. No
 * setter validates or normalises input, and no field depends on another.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarBaseType;
import com.bridetra.metering.izar.obfuscation.Keep;

@Keep
public class IzarTourLocation extends IzarBaseType {
    /**
     * storageId and timestamp are independent of the address fields; the timestamp is a boxed
     * Long, so null means unset.
     */
    private String storageId;
    private Long timestamp;

    /**
     * All address parts, including the house number, floor and zip code, are kept as strings, so
     * values with letters or leading zeros pass through unchanged.
     */
    private String street;
    private String streetNum;
    private String streetNumAddon;
    private String room;
    private String floor;
    private String zipCode;
    private String city;
    private String country;

    /**
     * Pit, area and building identifiers are also strings, kept separate from the postal address
     * and set independently of it.
     */
    private String pitName;
    private String pitNumber;
    private String areaNumber;
    private String buildingNumber;

    /**
     * The picture is held as a plain string and passed through without any conversion here.
     */
    private String picture;
    private String additionalInfo;

    /**
     * Coordinates are boxed Doubles, so a missing value stays null; the setters apply no range
     * check.
     */
    private Double latitude;
    private Double longitude;
    private Double elevation;
    private String digiCode;


    public String getStorageId() {
        return storageId;
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public String getStreetNumAddon() {
        return streetNumAddon;
    }

    public void setStreetNumAddon(String streetNumAddon) {
        this.streetNumAddon = streetNumAddon;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPitName() {
        return pitName;
    }

    public void setPitName(String pitName) {
        this.pitName = pitName;
    }

    public String getPitNumber() {
        return pitNumber;
    }

    public void setPitNumber(String pitNumber) {
        this.pitNumber = pitNumber;
    }

    public String getAreaNumber() {
        return areaNumber;
    }

    public void setAreaNumber(String areaNumber) {
        this.areaNumber = areaNumber;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getElevation() {
        return elevation;
    }

    public void setElevation(Double elevation) {
        this.elevation = elevation;
    }

    public String getDigiCode() {
        return digiCode;
    }

    public void setDigiCode(String digiCode) {
        this.digiCode = digiCode;
    }

    /**
     * Prints only street, streetNum and city, under the label LocationDto; all other fields are
     * left out, and null fields print as "null".
     */
    @Override
    public String toString() {
        return "LocationDto{" +
                "street=" + street +
                ", streetNum=" + streetNum +
                ", city=" + city +
                '}';
    }
}
