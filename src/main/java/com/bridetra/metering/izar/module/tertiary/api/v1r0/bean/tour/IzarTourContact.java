/*
 * Holds one contact of a tour point as a plain mutable bean: a role from Type, a storage id, a
 * timestamp, and free-text name, address and communication fields. Every field starts out null and
 * is set on its own through its setter, with no validation, trimming or format check, so any mix
 * of filled and empty fields is possible. Nothing ties the fields to each other, and no field
 * depends on the value of another.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * A contact person of a tour point, with its role and address.
 */
@Keep
public class IzarTourContact {

    /**
     * Role of a contact.
     */
    @Keep
    public enum Type {
        LOCATION,
        CONSUMER,
        BILLING
    }

    /**
     * Null until setType is called; the enum supplies no default role.
     */
    private Type type;

    /**
     * Stored as given; nothing here checks it against any other storage id.
     */
    private String storageId;

    /**
     * Boxed Long, so an unknown time stays null rather than 0; the getter documents it as epoch
     * milliseconds.
     */
    private Long timestamp;

    private String customerNumber;

    private String title;

    private String firstname;

    private String middleName;

    private String lastname;

    private String street;

    /**
     * Kept as a String rather than a number, so no numeric parsing or range check is applied; any
     * addition goes separately into streetNumAddon.
     */
    private String streetNum;

    private String streetNumAddon;

    private String room;

    private String floor;

    /**
     * A String, so leading zeros are preserved and no country-specific format is enforced.
     */
    private String zipCode;

    private String city;

    private String country;

    /**
     * Phone, mobile and fax numbers are stored verbatim, with no normalisation of spaces, prefixes
     * or separators.
     */
    private String phone;

    private String mobilePhone;

    private String fax;

    private String email;

    /**
     * Free text with no length limit in this class.
     */
    private String additionalInfo;

    public Type getType() {
        return this.type;
    }

    public void setType(final Type type) {
        this.type = type;
    }

    public String getStorageId() {
        return this.storageId;
    }

    public void setStorageId(final String storageId) {
        this.storageId = storageId;
    }

    /**
     * @return time of the contact data in milliseconds since the epoch
     */
    public Long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(final Long timestamp) {
        // Accepts null, which clears a previously set time.
        this.timestamp = timestamp;
    }

    public String getCustomerNumber() {
        return this.customerNumber;
    }

    public void setCustomerNumber(final String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getFirstname() {
        return this.firstname;
    }

    public void setFirstname(final String firstname) {
        this.firstname = firstname;
    }

    public String getMiddleName() {
        return this.middleName;
    }

    public void setMiddleName(final String middleName) {
        this.middleName = middleName;
    }

    public String getLastname() {
        return this.lastname;
    }

    public void setLastname(final String lastname) {
        this.lastname = lastname;
    }

    public String getStreet() {
        return this.street;
    }

    public void setStreet(final String street) {
        this.street = street;
    }

    public String getStreetNum() {
        return this.streetNum;
    }

    public void setStreetNum(final String streetNum) {
        this.streetNum = streetNum;
    }

    public String getStreetNumAddon() {
        return this.streetNumAddon;
    }

    public void setStreetNumAddon(final String streetNumAddon) {
        this.streetNumAddon = streetNumAddon;
    }

    public String getRoom() {
        return this.room;
    }

    public void setRoom(final String room) {
        this.room = room;
    }

    public String getFloor() {
        return this.floor;
    }

    public void setFloor(final String floor) {
        this.floor = floor;
    }

    public String getZipCode() {
        return this.zipCode;
    }

    public void setZipCode(final String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(final String city) {
        this.city = city;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(final String country) {
        this.country = country;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public String getMobilePhone() {
        return this.mobilePhone;
    }

    public void setMobilePhone(final String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getFax() {
        return this.fax;
    }

    public void setFax(final String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public String getAdditionalInfo() {
        return this.additionalInfo;
    }

    public void setAdditionalInfo(final String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }
}
