/*
 * Carries an order customer's name, postal address and contact person as nine independent String
 * fields with plain bean-style accessors, matching the vendor record field for field. Callers
 * either pass all nine values to the full constructor or start from the empty one and use setters.
 * Nothing is validated, trimmed or required, so any getter may return null.
 */
package com.bridetra.metering.izar.com.dto.order;

public class IzarOrderCustomerDataType {
	private String customer;
	private String customerStreet;
	/**
	 * A String rather than a number, so leading zeros and alphanumeric postal codes survive
	 * unchanged.
	 */
	private String customerZIP;
	private String customerCity;
	private String customerSupplement;
	private String customerContactSurname;
	private String customerContactFirstname;
	private String customerContactPhone;
	private String customerContactEmail;
	
	/**
	 * Leaves every field null, for callers that fill the bean through setters one field at a time.
	 */
	public IzarOrderCustomerDataType() {
	}
	
	/**
	 * The nine String parameters are matched by position only. Passing, for example, first name
	 * before surname compiles fine but swaps the two stored values, so call sites must follow this
	 * exact order.
	 */
	public IzarOrderCustomerDataType(final String newCustomer, final String newCustomerStreet, 
			final String newCustomerZIP, final String newCustomerCity, final String newCustomerSupplement,
			final String newCustomerContactSurname, final String newCustomerContactFirstname,
			final String newCustomerContactPhone, final String newCustomerContactEmail
			) {
		this.customer = newCustomer;
		this.customerStreet= newCustomerStreet;
		this.customerZIP = newCustomerZIP;
		this.customerCity = newCustomerCity;
		this.customerSupplement = newCustomerSupplement;
		this.customerContactSurname = newCustomerContactSurname;
		this.customerContactFirstname = newCustomerContactFirstname;
		this.customerContactPhone = newCustomerContactPhone;
		this.customerContactEmail = newCustomerContactEmail;
	}


	public String getCustomer() {
		return customer;
	}

	/**
	 * Stores the value as given, including null or empty strings, and leaves every other field
	 * untouched.
	 */
	public void setCustomer(String customer) {
		this.customer = customer;
	}

	public String getCustomerStreet() {
		return customerStreet;
	}

	public void setCustomerStreet(String customerStreet) {
		this.customerStreet = customerStreet;
	}

	public String getCustomerZIP() {
		return customerZIP;
	}

	public void setCustomerZIP(String customerZIP) {
		this.customerZIP = customerZIP;
	}

	public String getCustomerCity() {
		return customerCity;
	}

	public void setCustomerCity(String customerCity) {
		this.customerCity = customerCity;
	}

	public String getCustomerSupplement() {
		return customerSupplement;
	}

	public void setCustomerSupplement(String customerSupplement) {
		this.customerSupplement = customerSupplement;
	}

	public String getCustomerContactSurname() {
		return customerContactSurname;
	}

	public void setCustomerContactSurname(String customerContactSurname) {
		this.customerContactSurname = customerContactSurname;
	}

	public String getCustomerContactFirstname() {
		return customerContactFirstname;
	}

	public void setCustomerContactFirstname(String customerContactFirstname) {
		this.customerContactFirstname = customerContactFirstname;
	}

	public String getCustomerContactPhone() {
		return customerContactPhone;
	}

	public void setCustomerContactPhone(String customerContactPhone) {
		this.customerContactPhone = customerContactPhone;
	}

	public String getCustomerContactEmail() {
		return customerContactEmail;
	}

	public void setCustomerContactEmail(String customerContactEmail) {
		this.customerContactEmail = customerContactEmail;
	}

}
