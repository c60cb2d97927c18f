package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Order list sets the attribute sequence on write, which differs from the field declaration
 * order. It must keep naming exactly these attributes. There are no child elements.
 */
@Root(name = "customer")
@Order(attributes = { "storageId", "city", "additionalInfo", "postal", "firstname", "customerNumber", "phone",
		"lastname", "streetNumber", "streetNumberAddon", "street", "email", "fax" }, elements = { })
public class Customer {

	// The only required attribute and the only numeric one. Missing or non-numeric text fails
	// parsing, and a null value fails serialization.
	@Attribute(name = "storageId", required = true)
	private Long storageId;
	// All remaining attributes are optional free-text strings with no format checks here. Absent
	// ones read as null and null ones are left out on write, so a customer with only storageId set
	// still serializes.
	@Attribute(name = "city", required = false)
	private String city;
	@Attribute(name = "additionalInfo", required = false)
	private String additionalInfo;
	// postal is a string rather than a number, so leading zeros and letters keep their exact text.
	@Attribute(name = "postal", required = false)
	private String postal;
	@Attribute(name = "firstname", required = false)
	private String firstname;
	@Attribute(name = "customerNumber", required = false)
	private String customerNumber;
	@Attribute(name = "phone", required = false)
	private String phone;
	@Attribute(name = "lastname", required = false)
	private String lastname;
	// streetNumber and streetNumberAddon are separate strings. This class never joins or splits
	// them, so each keeps exactly the text it was given.
	@Attribute(name = "streetNumber", required = false)
	private String streetNumber;
	@Attribute(name = "streetNumberAddon", required = false)
	private String streetNumberAddon;
	@Attribute(name = "street", required = false)
	private String street;
	@Attribute(name = "email", required = false)
	private String email;
	@Attribute(name = "fax", required = false)
	private String fax;

	/**
	 * Gets the value of the storageId property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getStorageId() {
		return storageId;
	}

	/**
	 * Sets the value of the storageId property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setStorageId(Long value) {
		this.storageId = value;
	}

	/**
	 * Gets the value of the city property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCity() {
		return city;
	}

	/**
	 * Sets the value of the city property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCity(String value) {
		this.city = value;
	}

	/**
	 * Gets the value of the additionalInfo property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAdditionalInfo() {
		return additionalInfo;
	}

	/**
	 * Sets the value of the additionalInfo property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAdditionalInfo(String value) {
		this.additionalInfo = value;
	}

	/**
	 * Gets the value of the postal property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPostal() {
		return postal;
	}

	/**
	 * Sets the value of the postal property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPostal(String value) {
		this.postal = value;
	}

	/**
	 * Gets the value of the firstname property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFirstname() {
		return firstname;
	}

	/**
	 * Sets the value of the firstname property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFirstname(String value) {
		this.firstname = value;
	}

	/**
	 * Gets the value of the customerNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCustomerNumber() {
		return customerNumber;
	}

	/**
	 * Sets the value of the customerNumber property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCustomerNumber(String value) {
		this.customerNumber = value;
	}

	/**
	 * Gets the value of the phone property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * Sets the value of the phone property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPhone(String value) {
		this.phone = value;
	}

	/**
	 * Gets the value of the lastname property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLastname() {
		return lastname;
	}

	/**
	 * Sets the value of the lastname property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLastname(String value) {
		this.lastname = value;
	}

	/**
	 * Gets the value of the streetNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStreetNumber() {
		return streetNumber;
	}

	/**
	 * Sets the value of the streetNumber property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStreetNumber(String value) {
		this.streetNumber = value;
	}

	/**
	 * Gets the value of the streetNumberAddon property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStreetNumberAddon() {
		return streetNumberAddon;
	}

	/**
	 * Sets the value of the streetNumberAddon property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStreetNumberAddon(String value) {
		this.streetNumberAddon = value;
	}

	/**
	 * Gets the value of the street property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStreet() {
		return street;
	}

	/**
	 * Sets the value of the street property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStreet(String value) {
		this.street = value;
	}

	/**
	 * Gets the value of the email property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * Sets the value of the email property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEmail(String value) {
		this.email = value;
	}

	/**
	 * Gets the value of the fax property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFax() {
		return fax;
	}

	/**
	 * Sets the value of the fax property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFax(String value) {
		this.fax = value;
	}
}
