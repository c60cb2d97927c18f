package com.bridetra.metering.myizar.license.api.v1r0.entity;

import com.bridetra.metering.myizar.license.api.v1r0.entity.xmldsig.SignatureType;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Class LicenseResponse.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "license-response")
@Order(elements = { "licenseKey", "cutomerId", "options", "Signature" }, attributes = { "time", "version" })
public class LicenseResponse {

	/** The license key. */
	@Element(required = true, name = "licenseKey")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String licenseKey;

	/** The cutomer id. */
	@Element(required = true, name = "cutomerId")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String cutomerId;

	/** The options. */
	@ElementList(name = "options", entry = "options", required = false, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<Option> options;

	/** The signature. */
	@Element(required = false, name = "Signature")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private SignatureType signature;

	/** The time. */
	@Attribute(required = true, name = "time")
	private String time;

	/** The version. */
	@Attribute(required = true, name = "version")
	private String version;

	/**
	 * Gets the license key.
	 *
	 * @return the license key
	 */
	public String getLicenseKey() {
		// The licenseKey and cutomerId elements are required, so reading a response without either
		// of them fails.
		return licenseKey;
	}

	/**
	 * Sets the license key.
	 *
	 * @param value the new license key
	 */
	public void setLicenseKey(final String value) {
		this.licenseKey = value;
	}

	/**
	 * Gets the cutomer id.
	 *
	 * @return the cutomer id
	 */
	public String getCutomerId() {
		// The XML element name is "cutomerId", spelled exactly that way. Changing the name would
		// stop existing responses from binding to this field.
		return cutomerId;
	}

	/**
	 * Sets the cutomer id.
	 *
	 * @param value the new cutomer id
	 */
	public void setCutomerId(final String value) {
		this.cutomerId = value;
	}

	/**
	 * Gets the options.
	 *
	 * @return the options
	 */
	public List<Option> getOptions() {
		// The list is created lazily, so it is never null here. With an inline list, each option
		// appears as its own repeated "options" element, with no wrapper element.
		if (options == null) {
			options = new ArrayList<Option>();
		}
		return this.options;
	}

	/**
	 * Sets the options.
	 *
	 * @param value the new options
	 */
	public void setOptions(final List<Option> value) {
		// The given list is kept by reference, not copied. Passing null is allowed, and the getter
		// replaces it with an empty list.
		this.options = value;
	}

	/**
	 * Gets the signature.
	 *
	 * @return the signature
	 */
	public SignatureType getSignature() {
		// This is null when the response carries no Signature element. The element sits in the XML
		// Signature namespace.
		return signature;
	}

	/**
	 * Sets the signature.
	 *
	 * @param value the new signature
	 */
	public void setSignature(final SignatureType value) {
		this.signature = value;
	}

	/**
	 * Gets the time.
	 *
	 * @return the time
	 */
	public String getTime() {
		// The time and version are required attributes and are kept as plain strings, with no
		// parsing here.
		return time;
	}

	/**
	 * Sets the time.
	 *
	 * @param value the new time
	 */
	public void setTime(final String value) {
		this.time = value;
	}

	/**
	 * Gets the version.
	 *
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the version.
	 *
	 * @param value the new version
	 */
	public void setVersion(final String value) {
		this.version = value;
	}
}
