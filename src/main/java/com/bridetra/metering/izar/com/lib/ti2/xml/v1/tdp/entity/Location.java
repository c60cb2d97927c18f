package com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;attribute name="storageId" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="city" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="additionalInfo" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="postal" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="gpsLatitude" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="digiCode" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="gpsLongitudeBestReading" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="gpsLatitudeBestReading" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="firstname" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="phone" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="lastname" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="streetNumber" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="picture" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="streetNumberAddon" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="gpsLongitude" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="gpsAltitude" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="street" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="gpsAltitudeBestReading" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="email" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="fax" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@Order(attributes = {
	"storageId", "city", "additionalInfo", "postal", "gpsLatitude", "digiCode", "gpsLongitudeBestReading", "gpsLatitudeBestReading", "firstname", "phone", "lastname", "streetNumber", "picture", "streetNumberAddon", "gpsLongitude", "gpsAltitude", "street", "gpsAltitudeBestReading", "email", "fax",
}, elements = {
})
@Root(name = "location")
public class Location 
{

    // All twenty location attributes are optional and kept as raw text. Absent ones read as null,
    // and null ones are not written. @Order fixes their write order exactly as listed there, so
    // editing that list changes the output.
    @Attribute(name = "storageId", required = false)
    private String storageId;
    // No value in this class is checked, trimmed or normalised. The read text is kept exactly.
    @Attribute(name = "city", required = false)
    private String city;
    @Attribute(name = "additionalInfo", required = false)
    private String additionalInfo;
    // Held as a string, so leading zeros survive. For example "01234" stays "01234", where an int
    // would become 1234.
    @Attribute(name = "postal", required = false)
    private String postal;
    // Coordinates are kept as text. For example "49.450" stays "49.450" with its trailing zero,
    // and nothing here checks a latitude range or a decimal separator.
    @Attribute(name = "gpsLatitude", required = false)
    private String gpsLatitude;
    // Optional, kept as given text and not interpreted here.
    @Attribute(name = "digiCode", required = false)
    private String digiCode;
    // The BestReading attributes are separate from gpsLatitude, gpsLongitude and gpsAltitude.
    // Nothing here picks between the two sets or keeps them consistent.
    @Attribute(name = "gpsLongitudeBestReading", required = false)
    private String gpsLongitudeBestReading;
    @Attribute(name = "gpsLatitudeBestReading", required = false)
    private String gpsLatitudeBestReading;
    // firstname, lastname, phone, email and fax share attribute names with customer but are
    // separate fields. A location holds no link to a customer here.
    @Attribute(name = "firstname", required = false)
    private String firstname;
    @Attribute(name = "phone", required = false)
    private String phone;
    @Attribute(name = "lastname", required = false)
    private String lastname;
    // streetNumber and streetNumberAddon are separate attributes. Nothing here joins or splits
    // them.
    @Attribute(name = "streetNumber", required = false)
    private String streetNumber;
    // A plain string attribute. Whatever it holds is not decoded or loaded here.
    @Attribute(name = "picture", required = false)
    private String picture;
    @Attribute(name = "streetNumberAddon", required = false)
    private String streetNumberAddon;
    // Any one coordinate may be set without the others. Nothing here requires a full latitude and
    // longitude pair.
    @Attribute(name = "gpsLongitude", required = false)
    private String gpsLongitude;
    // No unit is carried with the altitude in this class. The text is all that is stored.
    @Attribute(name = "gpsAltitude", required = false)
    private String gpsAltitude;
    @Attribute(name = "street", required = false)
    private String street;
    @Attribute(name = "gpsAltitudeBestReading", required = false)
    private String gpsAltitudeBestReading;
    @Attribute(name = "email", required = false)
    private String email;
    @Attribute(name = "fax", required = false)
    private String fax;

    /**
     * Gets the value of the storageId property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getStorageId() {
        // May return null when the attribute was absent, as can every getter in this class.
        return storageId;
    }

    /**
     * Sets the value of the storageId property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setStorageId(String value) {
	this.storageId = value;
    }

    /**
     * Gets the value of the city property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getCity() {
        return city;
    }

    /**
     * Sets the value of the city property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setCity(String value) {
	this.city = value;
    }

    /**
     * Gets the value of the additionalInfo property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * Sets the value of the additionalInfo property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setAdditionalInfo(String value) {
	this.additionalInfo = value;
    }

    /**
     * Gets the value of the postal property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getPostal() {
        return postal;
    }

    /**
     * Sets the value of the postal property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setPostal(String value) {
	this.postal = value;
    }

    /**
     * Gets the value of the gpsLatitude property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getGpsLatitude() {
        // Returns the text unchanged. Callers that need a number must parse it and handle null and
        // malformed values.
        return gpsLatitude;
    }

    /**
     * Sets the value of the gpsLatitude property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setGpsLatitude(String value) {
	this.gpsLatitude = value;
    }

    /**
     * Gets the value of the digiCode property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getDigiCode() {
        return digiCode;
    }

    /**
     * Sets the value of the digiCode property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setDigiCode(String value) {
	this.digiCode = value;
    }

    /**
     * Gets the value of the gpsLongitudeBestReading property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getGpsLongitudeBestReading() {
        // May differ from gpsLongitude or be set without it. The two are returned independently.
        return gpsLongitudeBestReading;
    }

    /**
     * Sets the value of the gpsLongitudeBestReading property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setGpsLongitudeBestReading(String value) {
	this.gpsLongitudeBestReading = value;
    }

    /**
     * Gets the value of the gpsLatitudeBestReading property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getGpsLatitudeBestReading() {
        return gpsLatitudeBestReading;
    }

    /**
     * Sets the value of the gpsLatitudeBestReading property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setGpsLatitudeBestReading(String value) {
	this.gpsLatitudeBestReading = value;
    }

    /**
     * Gets the value of the firstname property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getFirstname() {
        return firstname;
    }

    /**
     * Sets the value of the firstname property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setFirstname(String value) {
	this.firstname = value;
    }

    /**
     * Gets the value of the phone property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getPhone() {
        return phone;
    }

    /**
     * Sets the value of the phone property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setPhone(String value) {
	this.phone = value;
    }

    /**
     * Gets the value of the lastname property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getLastname() {
        return lastname;
    }

    /**
     * Sets the value of the lastname property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setLastname(String value) {
	this.lastname = value;
    }

    /**
     * Gets the value of the streetNumber property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getStreetNumber() {
        return streetNumber;
    }

    /**
     * Sets the value of the streetNumber property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setStreetNumber(String value) {
	this.streetNumber = value;
    }

    /**
     * Gets the value of the picture property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getPicture() {
        // Returns the picture text as read, or null.
        return picture;
    }

    /**
     * Sets the value of the picture property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setPicture(String value) {
	this.picture = value;
    }

    /**
     * Gets the value of the streetNumberAddon property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getStreetNumberAddon() {
        return streetNumberAddon;
    }

    /**
     * Sets the value of the streetNumberAddon property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setStreetNumberAddon(String value) {
	this.streetNumberAddon = value;
    }

    /**
     * Gets the value of the gpsLongitude property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getGpsLongitude() {
        return gpsLongitude;
    }

    /**
     * Sets the value of the gpsLongitude property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setGpsLongitude(String value) {
	this.gpsLongitude = value;
    }

    /**
     * Gets the value of the gpsAltitude property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getGpsAltitude() {
        return gpsAltitude;
    }

    /**
     * Sets the value of the gpsAltitude property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setGpsAltitude(String value) {
	this.gpsAltitude = value;
    }

    /**
     * Gets the value of the street property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getStreet() {
        return street;
    }

    /**
     * Sets the value of the street property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setStreet(String value) {
	this.street = value;
    }

    /**
     * Gets the value of the gpsAltitudeBestReading property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getGpsAltitudeBestReading() {
        return gpsAltitudeBestReading;
    }

    /**
     * Sets the value of the gpsAltitudeBestReading property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setGpsAltitudeBestReading(String value) {
	this.gpsAltitudeBestReading = value;
    }

    /**
     * Gets the value of the email property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getEmail() {
        return email;
    }

    /**
     * Sets the value of the email property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setEmail(String value) {
	this.email = value;
    }

    /**
     * Gets the value of the fax property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getFax() {
        return fax;
    }

    /**
     * Sets the value of the fax property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setFax(String value) {
	this.fax = value;
    }

}
