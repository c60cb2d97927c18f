/*
 * Maps a location element with twenty attributes: a required storage id, address and contact text,
 * a picture attribute, and GPS coordinates given twice, once plainly and once as a best reading.
 * Every attribute except storageId is optional and stays null when absent. Simple fills the fields
 * directly on read, and on write the @Order list fixes the attribute order, which interleaves
 * address, contact and GPS attributes rather than grouping them.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Class Location.<br>
 */
@Root(name = "location")
@Order(attributes = { 
	"storageId",
	"city",
	"additionalInfo",
	"postal",
	"gpsLatitude",
	"digiCode",
	"gpsLongitudeBestReading",
	"gpsLatitudeBestReading",
	"firstname",
	"phone",
	"lastname",
	"streetNumber",
	"picture",
	"streetNumberAddon",
	"gpsLongitude",
	"gpsAltitude",
	"street",
	"gpsAltitudeBestReading",
	"email",
	"fax"
}, elements = { 
})
public class Location {
	// The one required attribute: reading fails without it, and its text must parse as a whole
	// number to fit the Long.
	@Attribute(required = true, name = "storageId")
	private Long storageId;

	// Address parts such as city, postal and street are plain strings, so postal codes keep
	// leading zeros and no format is checked.
	@Attribute(required = false, name = "city")
	private String city;

	@Attribute(required = false, name = "additionalInfo")
	private String additionalInfo;

	@Attribute(required = false, name = "postal")
	private String postal;

	// GPS values are Double, so a coordinate attribute that is present but not numeric makes
	// reading fail rather than leaving the field null; an absent one simply stays null.
	@Attribute(required = false, name = "gpsLatitude")
	private Double gpsLatitude;

	@Attribute(required = false, name = "digiCode")
	private String digiCode;

	// The BestReading fields are separate attributes from gpsLatitude, gpsLongitude and
	// gpsAltitude; nothing here links or derives one set from the other, so each must be set on
	// its own.
	@Attribute(required = false, name = "gpsLongitudeBestReading")
	private Double gpsLongitudeBestReading;

	@Attribute(required = false, name = "gpsLatitudeBestReading")
	private Double gpsLatitudeBestReading;

	// The contact fields firstname, lastname, phone, email and fax are optional free text with no
	// validation.
	@Attribute(required = false, name = "firstname")
	private String firstname;

	@Attribute(required = false, name = "phone")
	private String phone;

	@Attribute(required = false, name = "lastname")
	private String lastname;

	// streetNumber is a string, so it can hold text as well as digits, and streetNumberAddon is
	// written as a separate attribute beside it.
	@Attribute(required = false, name = "streetNumber")
	private String streetNumber;

	@Attribute(required = false, name = "picture")
	private String picture;

	@Attribute(required = false, name = "streetNumberAddon")
	private String streetNumberAddon;

	@Attribute(required = false, name = "gpsLongitude")
	private Double gpsLongitude;

	@Attribute(required = false, name = "gpsAltitude")
	private Double gpsAltitude;

	@Attribute(required = false, name = "street")
	private String street;

	@Attribute(required = false, name = "gpsAltitudeBestReading")
	private Double gpsAltitudeBestReading;

	@Attribute(required = false, name = "email")
	private String email;	
	
	@Attribute(required = false, name = "fax")
	private String fax;
	
	
	// Used by the framework to create the object before filling attributes; all fields start null.
	public Location() {
		super();
	}


	public Long getStorageId() {
		return storageId;
	}


	public void setStorageId(Long storageId) {
		this.storageId = storageId;
	}


	public String getCity() {
		return city;
	}


	public void setCity(String city) {
		this.city = city;
	}


	public String getAdditionalInfo() {
		return additionalInfo;
	}


	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}


	public String getPostal() {
		return postal;
	}


	public void setPostal(String postal) {
		this.postal = postal;
	}


	// Returns the boxed value, so callers must handle null for an absent attribute before
	// unboxing.
	public Double getGpsLatitude() {
		return gpsLatitude;
	}


	public void setGpsLatitude(Double gpsLatitude) {
		this.gpsLatitude = gpsLatitude;
	}


	public String getDigiCode() {
		return digiCode;
	}


	public void setDigiCode(String digiCode) {
		this.digiCode = digiCode;
	}


	public Double getGpsLongitudeBestReading() {
		return gpsLongitudeBestReading;
	}


	public void setGpsLongitudeBestReading(Double gpsLongitudeBestReading) {
		this.gpsLongitudeBestReading = gpsLongitudeBestReading;
	}


	public Double getGpsLatitudeBestReading() {
		return gpsLatitudeBestReading;
	}


	public void setGpsLatitudeBestReading(Double gpsLatitudeBestReading) {
		this.gpsLatitudeBestReading = gpsLatitudeBestReading;
	}


	public String getFirstname() {
		return firstname;
	}


	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}


	public String getPhone() {
		return phone;
	}


	public void setPhone(String phone) {
		this.phone = phone;
	}


	public String getLastname() {
		return lastname;
	}


	public void setLastname(String lastname) {
		this.lastname = lastname;
	}


	public String getStreetNumber() {
		return streetNumber;
	}


	public void setStreetNumber(String streetNumber) {
		this.streetNumber = streetNumber;
	}


	public String getPicture() {
		return picture;
	}


	public void setPicture(String picture) {
		this.picture = picture;
	}


	public String getStreetNumberAddon() {
		return streetNumberAddon;
	}


	public void setStreetNumberAddon(String streetNumberAddon) {
		this.streetNumberAddon = streetNumberAddon;
	}


	public Double getGpsLongitude() {
		return gpsLongitude;
	}


	public void setGpsLongitude(Double gpsLongitude) {
		this.gpsLongitude = gpsLongitude;
	}


	public Double getGpsAltitude() {
		return gpsAltitude;
	}


	public void setGpsAltitude(Double gpsAltitude) {
		this.gpsAltitude = gpsAltitude;
	}


	public String getStreet() {
		return street;
	}


	public void setStreet(String street) {
		this.street = street;
	}


	public Double getGpsAltitudeBestReading() {
		return gpsAltitudeBestReading;
	}


	public void setGpsAltitudeBestReading(Double gpsAltitudeBestReading) {
		this.gpsAltitudeBestReading = gpsAltitudeBestReading;
	}


	public String getEmail() {
		return email;
	}


	public void setEmail(String email) {
		this.email = email;
	}


	public String getFax() {
		return fax;
	}


	public void setFax(String fax) {
		this.fax = fax;
	}
	
}
