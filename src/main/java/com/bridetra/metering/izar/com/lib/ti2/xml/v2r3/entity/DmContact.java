/*
 * Maps one contact record to and from an XML element using the Simple XML framework, with every
 * value carried as an attribute and no child elements, as the empty element order shows. A reader
 * such as a Persister fills the private fields by reflection from the annotations, and a writer
 * emits the attributes in the order given by the class-level order annotation. The getters and
 * setters only give application code plain access to those same fields. Only storageId and type
 * are required; the other nineteen attributes may be absent, and their fields then stay null.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * This list sets only the order in which attributes are written. Reading matches attributes by
 * name, so reordering it changes the output text but not what can be parsed.
 */
@Order(elements = {

}, attributes = {
    "streetNum",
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
    "mobilephone"
})
@Root(name = "DmContact")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmContact {

    // Like every optional attribute here except the two required ones, this is read as a raw
    // string. A house number such as "12a" is therefore kept exactly as written, with no numeric
    // check.
    @Attribute(required = false, name = "streetNum")
    private String streetNum;
    @Attribute(required = false, name = "room")
    private String room;
    @Attribute(required = false, name = "country")
    private String country;
    // This attribute is required and typed as Long. A missing storageId attribute makes the read
    // fail, and so does a value that does not convert to Long, such as "12x". When writing, a null
    // storageId fails instead of being left out.
    @Attribute(required = true, name = "storageId")
    private Long storageId;
    @Attribute(required = false, name = "city")
    private String city;
    @Attribute(required = false, name = "additionalInfo")
    private String additionalInfo;
    // This attribute is also required: a missing type fails the read, and a null type fails the
    // write. A contact built in code therefore needs both setType and setStorageId before it can
    // be serialized.
    @Attribute(required = true, name = "type")
    private DmContactType type;
    // The value is kept as text, so no date or time format is checked or normalized on read or
    // write.
    @Attribute(required = false, name = "ts")
    private String ts;
    @Attribute(required = false, name = "firstname")
    private String firstname;
    @Attribute(required = false, name = "customerNumber")
    private String customerNumber;
    @Attribute(required = false, name = "phone")
    private String phone;
    @Attribute(required = false, name = "lastname")
    private String lastname;
    @Attribute(required = false, name = "zipCode")
    private String zipCode;
    @Attribute(required = false, name = "middlename")
    private String middlename;
    @Attribute(required = false, name = "street")
    private String street;
    @Attribute(required = false, name = "title")
    private String title;
    @Attribute(required = false, name = "floor")
    private String floor;
    @Attribute(required = false, name = "streetNumAddon")
    private String streetNumAddon;
    @Attribute(required = false, name = "email")
    private String email;
    @Attribute(required = false, name = "fax")
    private String fax;
    @Attribute(required = false, name = "mobilephone")
    private String mobilephone;

    /**
     * 
     * @return
     *     The streetNum
     */
    public String getStreetNum() {
        // Returns null, not an empty string, when the attribute was absent from the parsed XML;
        // the other optional getters behave the same way.
        return streetNum;
    }

    /**
     * 
     * @param streetNum
     *     The streetNum
     */
    public void setStreetNum(String streetNum) {
        // Each setter in this class stores its argument as given, with no trimming or validation.
        // Passing null to an optional field leaves that attribute out of written output.
        this.streetNum = streetNum;
    }

    /**
     * 
     * @return
     *     The room
     */
    public String getRoom() {
        return room;
    }

    /**
     * 
     * @param room
     *     The room
     */
    public void setRoom(String room) {
        this.room = room;
    }

    /**
     * 
     * @return
     *     The country
     */
    public String getCountry() {
        return country;
    }

    /**
     * 
     * @param country
     *     The country
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * 
     * @return
     *     The storageId
     */
    public Long getStorageId() {
        // On an object built in code, this returns null until setStorageId is called, because the
        // Long field has no default. Unboxing that null into a long throws NullPointerException.
        return storageId;
    }

    /**
     * 
     * @param storageId
     *     The storageId
     */
    public void setStorageId(Long storageId) {
        this.storageId = storageId;
    }

    /**
     * 
     * @return
     *     The city
     */
    public String getCity() {
        return city;
    }

    /**
     * 
     * @param city
     *     The city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * 
     * @return
     *     The additionalInfo
     */
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * 
     * @param additionalInfo
     *     The additionalInfo
     */
    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    /**
     * 
     * @return
     *     The type
     */
    public DmContactType getType() {
        return type;
    }

    /**
     * 
     * @param type
     *     The type
     */
    public void setType(DmContactType type) {
        // Accepts null, but a null type makes any later write fail because the attribute is
        // required.
        this.type = type;
    }

    /**
     * 
     * @return
     *     The ts
     */
    public String getTs() {
        return ts;
    }

    /**
     * 
     * @param ts
     *     The ts
     */
    public void setTs(String ts) {
        // Any string is accepted here, including one that is not a timestamp, since nothing parses
        // it.
        this.ts = ts;
    }

    /**
     * 
     * @return
     *     The firstname
     */
    public String getFirstname() {
        return firstname;
    }

    /**
     * 
     * @param firstname
     *     The firstname
     */
    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    /**
     * 
     * @return
     *     The customerNumber
     */
    public String getCustomerNumber() {
        return customerNumber;
    }

    /**
     * 
     * @param customerNumber
     *     The customerNumber
     */
    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    /**
     * 
     * @return
     *     The phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * 
     * @param phone
     *     The phone
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 
     * @return
     *     The lastname
     */
    public String getLastname() {
        return lastname;
    }

    /**
     * 
     * @param lastname
     *     The lastname
     */
    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    /**
     * 
     * @return
     *     The zipCode
     */
    public String getZipCode() {
        return zipCode;
    }

    /**
     * 
     * @param zipCode
     *     The zipCode
     */
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * 
     * @return
     *     The middlename
     */
    public String getMiddlename() {
        return middlename;
    }

    /**
     * 
     * @param middlename
     *     The middlename
     */
    public void setMiddlename(String middlename) {
        this.middlename = middlename;
    }

    /**
     * 
     * @return
     *     The street
     */
    public String getStreet() {
        return street;
    }

    /**
     * 
     * @param street
     *     The street
     */
    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param title
     *     The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 
     * @return
     *     The floor
     */
    public String getFloor() {
        return floor;
    }

    /**
     * 
     * @param floor
     *     The floor
     */
    public void setFloor(String floor) {
        this.floor = floor;
    }

    /**
     * 
     * @return
     *     The streetNumAddon
     */
    public String getStreetNumAddon() {
        return streetNumAddon;
    }

    /**
     * 
     * @param streetNumAddon
     *     The streetNumAddon
     */
    public void setStreetNumAddon(String streetNumAddon) {
        this.streetNumAddon = streetNumAddon;
    }

    /**
     * 
     * @return
     *     The email
     */
    public String getEmail() {
        return email;
    }

    /**
     * 
     * @param email
     *     The email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * 
     * @return
     *     The fax
     */
    public String getFax() {
        return fax;
    }

    /**
     * 
     * @param fax
     *     The fax
     */
    public void setFax(String fax) {
        this.fax = fax;
    }

    /**
     * 
     * @return
     *     The mobilephone
     */
    public String getMobilephone() {
        // Returns null when the mobilephone attribute was not present in the source element.
        return mobilephone;
    }

    /**
     * 
     * @param mobilephone
     *     The mobilephone
     */
    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

}
