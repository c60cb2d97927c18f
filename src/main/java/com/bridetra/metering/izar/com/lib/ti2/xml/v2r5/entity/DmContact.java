/*
 * Maps one contact record to and from an XML element in the shared namespace through Simple XML's
 * field annotations. Simple reads and writes the private fields directly, so the getters and
 * setters serve only application code and add no checks. Every field except extensions is an
 * attribute, and extensions is the only child element. Only storageId and type are declared
 * required: they must be present when a document is read and set before one is written, while
 * every other value may be null and is then left out.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Attributes are written in the order of this list, not the order the fields are declared in.
 */
@Root(name = "DmContact")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "streetNum", "room", "country", "storageId", "city", "additionalInfo", "type", "ts", "firstname",
        "customerNumber", "phone", "lastname", "zipCode", "middlename", "street", "title", "floor", "streetNumAddon",
        "email", "fax", "mobilephone" }, elements = { "extensions" })
public class DmContact {

    // Optional nested element of tagged values. When it is null no extensions element is written,
    // and reading a contact that has none leaves the field null.
    @Element(name = "extensions", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTaggedValues extensions;
    // The street number and its addon (streetNumAddon) are separate plain-text attributes; nothing
    // here joins or validates them.
    @Attribute(name = "streetNum", required = false)
    private String streetNum;
    @Attribute(name = "room", required = false)
    private String room;
    @Attribute(name = "country", required = false)
    private String country;
    // Required: Simple fails the whole read of a contact that lacks storageId, and it also fails
    // to write a contact whose storageId is null.
    @Attribute(name = "storageId", required = true)
    private String storageId;
    @Attribute(name = "city", required = false)
    private String city;
    @Attribute(name = "additionalInfo", required = false)
    private String additionalInfo;
    // Also required, so a missing value fails the same way as storageId; Simple converts the
    // attribute text to and from DmContactType instead of keeping it as a String.
    @Attribute(name = "type", required = true)
    private DmContactType type;
    // Kept as raw text with no parsing or format check, so whatever the source wrote is passed on
    // unchanged.
    @Attribute(name = "ts", required = false)
    private String ts;
    @Attribute(name = "firstname", required = false)
    private String firstname;
    @Attribute(name = "customerNumber", required = false)
    private String customerNumber;
    @Attribute(name = "phone", required = false)
    private String phone;
    @Attribute(name = "lastname", required = false)
    private String lastname;
    @Attribute(name = "zipCode", required = false)
    private String zipCode;
    @Attribute(name = "middlename", required = false)
    private String middlename;
    @Attribute(name = "street", required = false)
    private String street;
    @Attribute(name = "title", required = false)
    private String title;
    @Attribute(name = "floor", required = false)
    private String floor;
    @Attribute(name = "streetNumAddon", required = false)
    private String streetNumAddon;
    @Attribute(name = "email", required = false)
    private String email;
    @Attribute(name = "fax", required = false)
    private String fax;
    @Attribute(name = "mobilephone", required = false)
    private String mobilephone;

    // Returns the field as it is, possibly null; unlike the list getters in the other entity
    // classes it never creates a default value.
    public DmTaggedValues getExtensions() {
        return extensions;
    }

    public void setExtensions(DmTaggedValues value) {
        this.extensions = value;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public void setStreetNum(String value) {
        this.streetNum = value;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String value) {
        this.room = value;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String value) {
        this.country = value;
    }

    public String getStorageId() {
        return storageId;
    }

    // There is no null check: passing null leaves the required storageId unset, and the problem
    // only shows up when the contact is next serialized.
    public void setStorageId(String value) {
        this.storageId = value;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String value) {
        this.city = value;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String value) {
        this.additionalInfo = value;
    }

    public DmContactType getType() {
        return type;
    }

    // Like setStorageId, this accepts null, which fails only at serialization because type is
    // required.
    public void setType(DmContactType value) {
        this.type = value;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String value) {
        this.ts = value;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String value) {
        this.firstname = value;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String value) {
        this.customerNumber = value;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String value) {
        this.phone = value;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String value) {
        this.lastname = value;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String value) {
        this.zipCode = value;
    }

    public String getMiddlename() {
        return middlename;
    }

    public void setMiddlename(String value) {
        this.middlename = value;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String value) {
        this.street = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String value) {
        this.floor = value;
    }

    public String getStreetNumAddon() {
        return streetNumAddon;
    }

    public void setStreetNumAddon(String value) {
        this.streetNumAddon = value;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String value) {
        this.email = value;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String value) {
        this.fax = value;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String value) {
        this.mobilephone = value;
    }

}
