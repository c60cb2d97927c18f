package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * &lt;xs:complexType name="dmContact">
 *     &lt;xs:attribute name="country" type="xs:string" use="optional"/>
 *     &lt;xs:attribute name="street" type="xs:string" use="optional"/>
 *     &lt;xs:attribute name="streetNum" type="xs:string" use="optional"/>
 *     &lt;xs:attribute name="streetNumAddon" type="xs:string" use="optional"/>
 *     &lt;xs:attribute name="zipCode" type="xs:string" use="optional"/>
 *     &lt;xs:attribute name="city" type="xs:string" use="optional"/>
 *     &lt;xs:attribute name="email" type="xs:string" use="optional"/>
 *     &lt;xs:attribute name="fax" type="xs:string" use="optional"/>
 *     &lt;xs:attribute name="phone" type="xs:string" use="optional"/>
 *     &lt;xs:attribute name="mobilephone" type="xs:string" use="optional"/>
 *     &lt;xs:attribute name="title" type="xs:string" use="optional"/>
 *     &lt;xs:attribute name="lastname" type="xs:string" use="optional"/>
 *     &lt;xs:attribute name="middlename" type="xs:string" use="optional"/>
 *     &lt;xs:attribute name="firstname" type="xs:string" use="optional"/>
 *     &lt;xs:attribute name="customerNumber" type="xs:string" use="optional"/>
 *     &lt;xs:attribute name="additionalInfo" type="xs:string" use="optional"/>
 *     &lt;xs:attribute name="room" type="xs:string" use="optional"/>
 *     &lt;xs:attribute name="floor" type="xs:string" use="optional"/>
 *     &lt;xs:attribute name="storageId" type="xs:long" use="required"/>
 *     &lt;xs:attribute name="type" type="<link to="#dmContactType">dmContactType</link>" use="required"/>
 *     &lt;xs:attribute name="ts" type="xs:string" use="optional"/>
 * &lt;/xs:complexType>
 * </pre>
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmContact")
@Order(attributes = { "streetNum", "room", "country", "storageId", "city", "additionalInfo", "type", "ts", "firstname", "customerNumber", "phone", "lastname", "zipCode", "middlename", "street", "title", "floor", "streetNumAddon", "email", "fax", "mobilephone" }, elements = {})
public class DmContact {

    // The @Order on the class fixes the order these attributes are written in, which differs from
    // the schema listing. Every name in that list should match an annotated attribute here, so
    // renaming or adding one means changing both places.
    @Attribute(name = "streetNum", required = false)
    private String streetNum;
    @Attribute(name = "room", required = false)
    private String room;
    @Attribute(name = "country", required = false)
    private String country;
    // Required: a document without storageId fails to read, and a null value fails to write. It is
    // a boxed Long so that "not set" stays distinct from 0. The text must parse as a 64-bit
    // integer.
    @Attribute(name = "storageId", required = true)
    private Long storageId;
    @Attribute(name = "city", required = false)
    private String city;
    @Attribute(name = "additionalInfo", required = false)
    private String additionalInfo;
    // Required, like storageId. On reading, the text is converted to DmContactType, so a value
    // that type cannot represent fails the whole read.
    @Attribute(name = "type", required = true)
    private DmContactType type;
    // Kept as plain text; no date or time format is checked or parsed here.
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
    // street, streetNum and streetNumAddon are separate attributes, so a caller that builds a full
    // address joins them itself.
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

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStreetNum() {
        // May return null whenever the attribute was absent; this applies to every String getter
        // here.
        return streetNum;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStreetNum(String value) {
        // Setters store the value exactly as given, with no trimming or validation. An empty
        // string is still written as an attribute, while null drops it.
        this.streetNum = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRoom() {
        return room;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRoom(String value) {
        this.room = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCountry() {
        return country;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCountry(String value) {
        this.country = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getStorageId() {
        // Null until set or read from a document, even though the attribute is required.
        return storageId;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setStorageId(Long value) {
        // Null is accepted here, but an object still holding null cannot be serialized, because
        // storageId is required.
        this.storageId = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCity() {
        return city;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCity(String value) {
        this.city = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAdditionalInfo(String value) {
        this.additionalInfo = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link DmContactType }
     *     
     */
    public DmContactType getType() {
        // Null until set or read from a document; callers comparing on type must allow for that
        // before the object has been filled.
        return type;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link DmContactType }
     *     
     */
    public void setType(DmContactType value) {
        // Null is accepted, but as with storageId the object then cannot be written.
        this.type = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTs() {
        return ts;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTs(String value) {
        // Any string is accepted and written back unchanged; no timestamp format is enforced on
        // the way in or out.
        this.ts = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFirstname() {
        return firstname;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFirstname(String value) {
        this.firstname = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCustomerNumber() {
        return customerNumber;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCustomerNumber(String value) {
        this.customerNumber = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPhone() {
        return phone;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPhone(String value) {
        this.phone = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLastname() {
        return lastname;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLastname(String value) {
        this.lastname = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getZipCode() {
        return zipCode;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setZipCode(String value) {
        this.zipCode = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMiddlename() {
        return middlename;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMiddlename(String value) {
        this.middlename = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStreet() {
        return street;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStreet(String value) {
        this.street = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTitle(String value) {
        this.title = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFloor() {
        return floor;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFloor(String value) {
        this.floor = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStreetNumAddon() {
        return streetNumAddon;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStreetNumAddon(String value) {
        this.streetNumAddon = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEmail() {
        return email;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEmail(String value) {
        this.email = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFax() {
        return fax;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFax(String value) {
        this.fax = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMobilephone() {
        return mobilephone;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMobilephone(String value) {
        this.mobilephone = value;
    }

}
