/*
 * Carries a vendor's name, postal address and contact person as nine independent String fields,
 * read and written through bean-style getters and setters. An instance is filled either all at
 * once through the nine-argument constructor or piece by piece after the no-argument one. No field
 * is checked, trimmed or required, so every getter may return null.
 */
package com.bridetra.metering.izar.com.dto.order;

public class IzarDeliveryVendorDataType {
	
	private String vendor;
	private String vendorStreet;
	/**
	 * Kept as a String, so postal codes with leading zeros or letters pass through unchanged.
	 */
	private String vendorZIP;
	private String vendorCity;
	private String vendorSupplement;
	private String vendorContactSurname;
	private String vendorContactFirstname;
	private String vendorContactPhone;
	private String vendorContactEmail;
	
	
	/**
	 * Leaves every field null, so callers can build the bean empty and fill it through the
	 * setters.
	 */
	public IzarDeliveryVendorDataType() {
	}
	
	/**
	 * All nine parameters are Strings matched by position. Swapping two arguments, say street and
	 * city, still compiles and silently stores each value in the wrong field, so call sites must
	 * keep this exact order.
	 */
	public IzarDeliveryVendorDataType(final String newVendor, final String newVendorStreet, 
			final String newVendorZIP, final String newVendorCity, final String newVendorSupplement,
			final String newVendorContactSurname, final String newVendorContactFirstname,
			final String newVendorContactPhone, final String newVendorContactEmail
			) {
		this.vendor = newVendor;
		this.vendorStreet= newVendorStreet;
		this.vendorZIP = newVendorZIP;
		this.vendorCity = newVendorCity;
		this.vendorSupplement = newVendorSupplement;
		this.vendorContactSurname = newVendorContactSurname;
		this.vendorContactFirstname = newVendorContactFirstname;
		this.vendorContactPhone = newVendorContactPhone;
		this.vendorContactEmail = newVendorContactEmail;
	}
	
	
	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String getVendorStreet() {
		return vendorStreet;
	}

	public void setVendorStreet(String vendorStreet) {
		this.vendorStreet = vendorStreet;
	}

	public String getVendorZIP() {
		return vendorZIP;
	}

	public void setVendorZIP(String vendorZIP) {
		this.vendorZIP = vendorZIP;
	}

	public String getVendorCity() {
		return vendorCity;
	}

	public void setVendorCity(String vendorCity) {
		this.vendorCity = vendorCity;
	}

	public String getVendorSupplement() {
		return vendorSupplement;
	}

	public void setVendorSupplement(String vendorSupplement) {
		this.vendorSupplement = vendorSupplement;
	}

	public String getVendorContactSurname() {
		return vendorContactSurname;
	}

	public void setVendorContactSurname(String vendorContactSurname) {
		this.vendorContactSurname = vendorContactSurname;
	}

	public String getVendorContactFirstname() {
		return vendorContactFirstname;
	}

	public void setVendorContactFirstname(String vendorContactFirstname) {
		this.vendorContactFirstname = vendorContactFirstname;
	}

	public String getVendorContactPhone() {
		return vendorContactPhone;
	}

	public void setVendorContactPhone(String vendorContactPhone) {
		this.vendorContactPhone = vendorContactPhone;
	}

	public String getVendorContactEmail() {
		return vendorContactEmail;
	}

	public void setVendorContactEmail(String vendorContactEmail) {
		this.vendorContactEmail = vendorContactEmail;
	}

}
