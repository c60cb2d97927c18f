package com.bridetra.metering.izar.iot.bridge.device.init.api.v1r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Licence state in the vendor namespace. Only licensed is required, so expiration, features and
 * options may all be absent.
 */
@Namespace(reference = "http://www.vendor.example/")
@Order(elements = { "licensed", "expiration", "features", "options" })
@Root(name = "LicenseDetail")
public class LicenseDetail {

	@Element(name = "licensed", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private Boolean licensed;

	// This is kept as plain text, and no date format is parsed or enforced here.
	@Element(name = "expiration", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private String expiration;

	// An inline list: each feature string is a repeated "features" element.
	@ElementList(entry = "features", inline = true, name = "features", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private List<String> features;

	@ElementList(entry = "options", inline = true, name = "options", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private List<Option> options;

	/**
	 * Gets the licensed.
	 * 
	 * @return the licensed
	 */
	public Boolean getLicensed() {
		return licensed;
	}

	/**
	 * Sets the licensed.
	 * 
	 * @param theLicensed the licensed to set
	 */
	public void setLicensed(Boolean theLicensed) {
		licensed = theLicensed;
	}

	/**
	 * Gets the expiration.
	 * 
	 * @return the expiration
	 */
	public String getExpiration() {
		return expiration;
	}

	/**
	 * Sets the expiration.
	 * 
	 * @param theExpiration the expiration to set
	 */
	public void setExpiration(String theExpiration) {
		expiration = theExpiration;
	}

	/**
	 * Gets the features.
	 * 
	 * @return the features
	 */
	public List<String> getFeatures() {
		// Created on first access and returned live; never null after this call.
		if (features == null) {
			features = new ArrayList<String>();
		}
		return features;
	}

	/**
	 * Sets the features.
	 * 
	 * @param theFeatures the features to set
	 */
	public void setFeatures(List<String> theFeatures) {
		features = theFeatures;
	}

	/**
	 * Gets the options.
	 * 
	 * @return the options
	 */
	public List<Option> getOptions() {
		if (options == null) {
			options = new ArrayList<Option>();
		}
		return options;
	}

	/**
	 * Sets the options.
	 * 
	 * @param theOptions the options to set
	 */
	public void setOptions(List<Option> theOptions) {
		options = theOptions;
	}

}
