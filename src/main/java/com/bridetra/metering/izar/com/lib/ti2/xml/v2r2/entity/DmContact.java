/*
 * Maps a contact record carried entirely as XML attributes on one DmContact element, with no child
 * elements. Simple XML writes the attributes in the order given, which does not follow the order
 * of a postal address. Only storageId and type are required. Every other attribute is a free-form
 * String that stays null when absent, and the class itself checks no formats.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmContact")
@Order(
    elements = {},
    attributes = {"streetNum",
                  "room",
                  "country",
                  "storageId",
                  "city",
                  "additionalInfo",
                  "type",
                  "ts",
                  "firstname",
                  "customerNumber",
                  "phone",
                  "lastname",
                  "zipCode",
                  "middlename",
                  "street",
                  "title",
                  "floor",
                  "streetNumAddon",
                  "email",
                  "fax",
                  "mobilephone"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmContact {
                 
    // The address is split across streetNum, streetNumAddon, street, zipCode, city, country, floor
    // and room. Each is an independent optional attribute, and nothing checks that they agree.
    @Attribute(name = "streetNum", required = false)
    private String streetNum;
    @Attribute(name = "room", required = false)
    private String room;
    @Attribute(name = "country", required = false)
    private String country;
    // A document without storageId fails to read, and a value beyond the signed 64-bit range
    // cannot be parsed into this Long.
    @Attribute(name = "storageId", required = true)
    private Long storageId;
    @Attribute(name = "city", required = false)
    private String city;
    @Attribute(name = "additionalInfo", required = false)
    private String additionalInfo;
    // The type is required and declared as DmContactType, so the framework must turn the attribute
    // text into that type; text it cannot convert makes reading fail.
    @Attribute(name = "type", required = true)
    private DmContactType type;
    // ts is kept as raw text, so no date or number format is enforced on read, and any comparison
    // or ordering must parse it first.
    @Attribute(name = "ts", required = false)
    private String ts;
    // Name parts are kept in separate attributes (title, firstname, middlename, lastname), and any
    // of them may be null, so code building a display name must skip the missing ones.
    @Attribute(name = "firstname", required = false)
    private String firstname;
    // customerNumber is a String, so leading zeros or letters are kept exactly as read.
    @Attribute(name = "customerNumber", required = false)
    private String customerNumber;
    // phone, mobilephone and fax are separate optional attributes with no shared format, and each
    // can be null on its own.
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
    // The email is stored as read, with no syntax check.
    @Attribute(name = "email", required = false)
    private String email;
    @Attribute(name = "fax", required = false)
    private String fax;
    @Attribute(name = "mobilephone", required = false)
    private String mobilephone;
    
    
    // The accessors only read and write fields, with no trimming, conversion or validation, so an
    // empty string and null stay distinct for each attribute.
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
    
    // On an object built in code, this Long is null until setStorageId is called, and writing the
    // object in that state fails because the attribute is required.
    public Long getStorageId() {
        return storageId;
    }
    
    public void setStorageId(Long value) {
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
