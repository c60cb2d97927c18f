/*
 * Maps a customer element whose thirteen attributes are all optional strings: a storageId, a
 * customer number, a name, a postal address and contact details. Reading copies each attribute
 * present into its field and leaves the rest null. Writing emits the non-null ones in the order
 * set by the Order annotation, which matches the field declaration order here.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "customer")
@Order(elements = {},
	attributes = {"storageId",
	"city",
	"additionalInfo",
	"postal",
	"firstname",
	"customerNumber",
	"phone",
	"lastname",
	"streetNumber",
	"streetNumberAddon",
	"street",
	"email",
	"fax"})
@SuppressWarnings("all")
public class Customer {
	
	// storageId is a string, so any text is accepted. Man declares its storageId as Long, and
	// there Simple fails on non-numeric text, so the same value can behave differently in the two
	// classes.
	@Attribute(name = "storageId", required = false)
	private String storageId;
	
	@Attribute(name = "city", required = false)
	private String city;
	
	@Attribute(name = "additionalInfo", required = false)
	private String additionalInfo;
	
	// postal, streetNumber and streetNumberAddon are strings. Leading zeros and letters survive a
	// read and a write unchanged, which would not hold for a numeric type.
	@Attribute(name = "postal", required = false)
	private String postal;
	
	@Attribute(name = "firstname", required = false)
	private String firstname;
	
	// customerNumber is a separate field from storageId. Neither is checked for format or
	// uniqueness in this class, so two customers may carry the same value.
	@Attribute(name = "customerNumber", required = false)
	private String customerNumber;
	
	@Attribute(name = "phone", required = false)
	private String phone;
	
	@Attribute(name = "lastname", required = false)
	private String lastname;
	
	@Attribute(name = "streetNumber", required = false)
	private String streetNumber;
	
	@Attribute(name = "streetNumberAddon", required = false)
	private String streetNumberAddon;
	
	@Attribute(name = "street", required = false)
	private String street;
	
	// email, phone and fax are not validated. Whatever text the XML carries is stored and written
	// back as is, and a missing attribute is simply null.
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
	
	public String getFirstname() {
		return this.firstname;
	}
	
	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}
	
	public String getCustomerNumber() {
		return this.customerNumber;
	}
	
	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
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
	
	public String getStreetNumberAddon() {
		return this.streetNumberAddon;
	}
	
	public void setStreetNumberAddon(String streetNumberAddon) {
		this.streetNumberAddon = streetNumberAddon;
	}
	
	public String getStreet() {
		return this.street;
	}
	
	public void setStreet(String street) {
		this.street = street;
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
