package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmContact")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {}, attributes = { "streetNum", "room", "country", "storageId", "city", "additionalInfo", "type", "ts", "firstname", "customerNumber", "phone", "lastname", "zipCode", "middlename", "street", "title", "floor", "streetNumAddon", "email", "fax", "mobilephone" })
public class DmContact {

    // The address and phone fields are optional plain strings with no format checks. Absent
    // attributes leave them null.
    @Attribute(name = "streetNum", required = false)
    private String          streetNum;

    @Attribute(name = "room", required = false)
    private String          room;

    @Attribute(name = "country", required = false)
    private String          country;

    // storageId and type are the only required attributes, and a contact missing either is
    // rejected on read. A null Long unboxed to long throws NullPointerException.
    @Attribute(name = "storageId", required = true)
    private Long            storageId;

    @Attribute(name = "city", required = false)
    private String          city;

    @Attribute(name = "additionalInfo", required = false)
    private String          additionalInfo;

    // The attribute value must match a DmContactType constant name exactly, or reading fails.
    @Attribute(name = "type", required = true)
    private DmContactType   type;

    // ts is kept as a raw string, and no date parsing or format check happens here.
    @Attribute(name = "ts", required = false)
    private String          ts;

    @Attribute(name = "firstname", required = false)
    private String          firstname;

    // The value is stored as text, so one like 00123 keeps its leading zeros.
    @Attribute(name = "customerNumber", required = false)
    private String          customerNumber;

    @Attribute(name = "phone", required = false)
    private String          phone;

    @Attribute(name = "lastname", required = false)
    private String          lastname;

    @Attribute(name = "zipCode", required = false)
    private String          zipCode;

    @Attribute(name = "middlename", required = false)
    private String          middlename;

    @Attribute(name = "street", required = false)
    private String          street;

    @Attribute(name = "title", required = false)
    private String          title;

    @Attribute(name = "floor", required = false)
    private String          floor;

    @Attribute(name = "streetNumAddon", required = false)
    private String          streetNumAddon;

    @Attribute(name = "email", required = false)
    private String          email;

    @Attribute(name = "fax", required = false)
    private String          fax;

    @Attribute(name = "mobilephone", required = false)
    private String          mobilephone;

    /**
     * @return the streetNum
     */
    public String getStreetNum() {
        return streetNum;
    }

    /**
     * @param value the streetNum to set
     */
    public void setStreetNum(String value) {
        streetNum = value;
    }

    /**
     * @return the room
     */
    public String getRoom() {
        return room;
    }

    /**
     * @param value the room to set
     */
    public void setRoom(String value) {
        room = value;
    }

    /**
     * @return the country
     */
    public String getCountry() {
        return country;
    }

    /**
     * @param value the country to set
     */
    public void setCountry(String value) {
        country = value;
    }

    /**
     * @return the storageId
     */
    public Long getStorageId() {
        return storageId;
    }

    /**
     * @param value the storageId to set
     */
    public void setStorageId(Long value) {
        storageId = value;
    }

    /**
     * @return the city
     */
    public String getCity() {
        return city;
    }

    /**
     * @param value the city to set
     */
    public void setCity(String value) {
        city = value;
    }

    /**
     * @return the additionalInfo
     */
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * @param value the additionalInfo to set
     */
    public void setAdditionalInfo(String value) {
        additionalInfo = value;
    }

    /**
     * @return the type
     */
    public DmContactType getType() {
        return type;
    }

    /**
     * @param value the type to set
     */
    public void setType(DmContactType value) {
        type = value;
    }

    /**
     * @return the ts
     */
    public String getTs() {
        return ts;
    }

    /**
     * @param value the ts to set
     */
    public void setTs(String value) {
        ts = value;
    }

    /**
     * @return the firstname
     */
    public String getFirstname() {
        return firstname;
    }

    /**
     * @param value the firstname to set
     */
    public void setFirstname(String value) {
        firstname = value;
    }

    /**
     * @return the customerNumber
     */
    public String getCustomerNumber() {
        return customerNumber;
    }

    /**
     * @param value the customerNumber to set
     */
    public void setCustomerNumber(String value) {
        customerNumber = value;
    }

    /**
     * @return the phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * @param value the phone to set
     */
    public void setPhone(String value) {
        phone = value;
    }

    /**
     * @return the lastname
     */
    public String getLastname() {
        return lastname;
    }

    /**
     * @param value the lastname to set
     */
    public void setLastname(String value) {
        lastname = value;
    }

    /**
     * @return the zipCode
     */
    public String getZipCode() {
        return zipCode;
    }

    /**
     * @param value the zipCode to set
     */
    public void setZipCode(String value) {
        zipCode = value;
    }

    /**
     * @return the middlename
     */
    public String getMiddlename() {
        return middlename;
    }

    /**
     * @param value the middlename to set
     */
    public void setMiddlename(String value) {
        middlename = value;
    }

    /**
     * @return the street
     */
    public String getStreet() {
        return street;
    }

    /**
     * @param value the street to set
     */
    public void setStreet(String value) {
        street = value;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param value the title to set
     */
    public void setTitle(String value) {
        title = value;
    }

    /**
     * @return the floor
     */
    public String getFloor() {
        return floor;
    }

    /**
     * @param value the floor to set
     */
    public void setFloor(String value) {
        floor = value;
    }

    /**
     * @return the streetNumAddon
     */
    public String getStreetNumAddon() {
        return streetNumAddon;
    }

    /**
     * @param value the streetNumAddon to set
     */
    public void setStreetNumAddon(String value) {
        streetNumAddon = value;
    }

    /**
     * @return the email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param value the email to set
     */
    public void setEmail(String value) {
        email = value;
    }

    /**
     * @return the fax
     */
    public String getFax() {
        return fax;
    }

    /**
     * @param value the fax to set
     */
    public void setFax(String value) {
        fax = value;
    }

    /**
     * @return the mobilephone
     */
    public String getMobilephone() {
        return mobilephone;
    }

    /**
     * @param value the mobilephone to set
     */
    public void setMobilephone(String value) {
        mobilephone = value;
    }

}
