/*
 * Maps a location element with twenty optional string attributes. They cover a storageId, a postal
 * address, a contact name, phone, email and fax, a digiCode, a picture, and two sets of GPS
 * coordinates. Reading copies each attribute present as text into its field and leaves the others
 * null. Writing emits only the non-null ones, in the order given by the Order annotation, which
 * matches the field declaration order. No attribute is converted, range-checked or cross-checked
 * against another.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "location")
@Order(elements = {},
	attributes = {"storageId",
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
	"fax"})
@SuppressWarnings("all")
public class Location {
	
	// storageId is text here, as in Customer, rather than the Long used by Man.
	@Attribute(name = "storageId", required = false)
	private String storageId;
	
	@Attribute(name = "city", required = false)
	private String city;
	
	@Attribute(name = "additionalInfo", required = false)
	private String additionalInfo;
	
	@Attribute(name = "postal", required = false)
	private String postal;
	
	// Coordinates are strings, not numbers, so no range check applies. A latitude outside -90 to
	// 90, or one written with a decimal comma, is kept unchanged. Code that computes with these
	// values must parse them first.
	@Attribute(name = "gpsLatitude", required = false)
	private String gpsLatitude;
	
	// digiCode is an optional string like the rest and is stored without checks.
	@Attribute(name = "digiCode", required = false)
	private String digiCode;
	
	// gpsLatitude, gpsLongitude and gpsAltitude each have a BestReading counterpart. The two sets
	// are independent fields, so setting one never changes the other, and either set may be
	// present alone.
	@Attribute(name = "gpsLongitudeBestReading", required = false)
	private String gpsLongitudeBestReading;
	
	@Attribute(name = "gpsLatitudeBestReading", required = false)
	private String gpsLatitudeBestReading;
	
	// firstname, lastname, phone, email and fax repeat the contact fields of Customer but are
	// separate values. Nothing in this class copies them from a customer or checks them against
	// one.
	@Attribute(name = "firstname", required = false)
	private String firstname;
	
	@Attribute(name = "phone", required = false)
	private String phone;
	
	@Attribute(name = "lastname", required = false)
	private String lastname;
	
	// streetNumber and streetNumberAddon are strings, so a suffix letter or leading zeros pass
	// through a read and a write unchanged.
	@Attribute(name = "streetNumber", required = false)
	private String streetNumber;
	
	// picture is carried as a single attribute string. Nothing here encodes it, decodes it or
	// limits its length, so a large value makes both the attribute and the whole XML document
	// large.
	@Attribute(name = "picture", required = false)
	private String picture;
	
	@Attribute(name = "streetNumberAddon", required = false)
	private String streetNumberAddon;
	
	@Attribute(name = "gpsLongitude", required = false)
	private String gpsLongitude;
	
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

	
	public String getStorageId() {
		return this.storageId;
	}
	
	public void setStorageId(String storageId) {
		this.storageId = storageId;
	}
	
	public String getCity() {
		return this.city;
	}
	
	public void setCity(String city) {
		this.city = city;
	}
	
	public String getAdditionalInfo() {
		return this.additionalInfo;
	}
	
	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}
	
	public String getPostal() {
		return this.postal;
	}
	
	public void setPostal(String postal) {
		this.postal = postal;
	}
	
	public String getGpsLatitude() {
		return this.gpsLatitude;
	}
	
	public void setGpsLatitude(String gpsLatitude) {
		this.gpsLatitude = gpsLatitude;
	}
	
	public String getDigiCode() {
		return this.digiCode;
	}
	
	public void setDigiCode(String digiCode) {
		this.digiCode = digiCode;
	}
	
	public String getGpsLongitudeBestReading() {
		return this.gpsLongitudeBestReading;
	}
	
	public void setGpsLongitudeBestReading(String gpsLongitudeBestReading) {
		this.gpsLongitudeBestReading = gpsLongitudeBestReading;
	}
	
	public String getGpsLatitudeBestReading() {
		return this.gpsLatitudeBestReading;
	}
	
	public void setGpsLatitudeBestReading(String gpsLatitudeBestReading) {
		this.gpsLatitudeBestReading = gpsLatitudeBestReading;
	}
	
	public String getFirstname() {
		return this.firstname;
	}
	
	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}
	
	public String getPhone() {
		return this.phone;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public String getLastname() {
		return this.lastname;
	}
	
	public void setLastname(String lastname) {
		this.lastname = lastname;
	}
	
	public String getStreetNumber() {
		return this.streetNumber;
	}
	
	public void setStreetNumber(String streetNumber) {
		this.streetNumber = streetNumber;
	}
	
	public String getPicture() {
		return this.picture;
	}
	
	public void setPicture(String picture) {
		this.picture = picture;
	}
	
	public String getStreetNumberAddon() {
		return this.streetNumberAddon;
	}
	
	public void setStreetNumberAddon(String streetNumberAddon) {
		this.streetNumberAddon = streetNumberAddon;
	}
	
	public String getGpsLongitude() {
		return this.gpsLongitude;
	}
	
	public void setGpsLongitude(String gpsLongitude) {
		this.gpsLongitude = gpsLongitude;
	}
	
	public String getGpsAltitude() {
		return this.gpsAltitude;
	}
	
	public void setGpsAltitude(String gpsAltitude) {
		this.gpsAltitude = gpsAltitude;
	}
	
	public String getStreet() {
		return this.street;
	}
	
	public void setStreet(String street) {
		this.street = street;
	}
	
	public String getGpsAltitudeBestReading() {
		return this.gpsAltitudeBestReading;
	}
	
	public void setGpsAltitudeBestReading(String gpsAltitudeBestReading) {
		this.gpsAltitudeBestReading = gpsAltitudeBestReading;
	}
	
	public String getEmail() {
		return this.email;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
	
	public String getFax() {
		return this.fax;
	}
	
	public void setFax(String fax) {
		this.fax = fax;
	}
}
