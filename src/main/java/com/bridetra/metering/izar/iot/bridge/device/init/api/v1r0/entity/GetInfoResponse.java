package com.bridetra.metering.izar.iot.bridge.device.init.api.v1r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Root "get-info-response". version is a required attribute, and all three detail elements are
 * required: reading fails if one is missing, and writing fails if one is null.
 */
@Namespace(reference = "http://www.vendor.example/")
@Order(attributes = { "version" }, elements = { "deviceDetail", "licenseDetail", "g5TertiaryDetail" })
@Root(name = "get-info-response")
public class GetInfoResponse {

	/**
	 * version of the XML
	 */
	@Attribute(name = "version", required = true)
	private String version;

	// The element name given here is what appears in this document. It overrides the capitalized
	// root name declared on the child class.
	@Element(name = "deviceDetail", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private DeviceDetail deviceDetail;

	@Element(name = "licenseDetail", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private LicenseDetail licenseDetail;

	// This is the same entity and element name that SetG5TertiaryResponse uses.
	@Element(name = "g5TertiaryDetail", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private G5TertiaryDetail g5TertiaryDetail;

	/**
	 * Gets the deviceDetail.
	 * 
	 * @return the deviceDetail
	 */
	public DeviceDetail getDeviceDetail() {
		return deviceDetail;
	}

	/**
	 * Sets the deviceDetail.
	 * 
	 * @param theDeviceDetail the deviceDetail to set
	 */
	public void setDeviceDetail(DeviceDetail theDeviceDetail) {
		deviceDetail = theDeviceDetail;
	}

	/**
	 * Gets the licenseDetail.
	 * 
	 * @return the licenseDetail
	 */
	public LicenseDetail getLicenseDetail() {
		return licenseDetail;
	}

	/**
	 * Sets the licenseDetail.
	 * 
	 * @param theLicenseDetail the licenseDetail to set
	 */
	public void setLicenseDetail(LicenseDetail theLicenseDetail) {
		licenseDetail = theLicenseDetail;
	}

	/**
	 * Gets the g5TertiaryDetail.
	 * 
	 * @return the g5TertiaryDetail
	 */
	public G5TertiaryDetail getG5TertiaryDetail() {
		return g5TertiaryDetail;
	}

	/**
	 * Sets the g5TertiaryDetail.
	 * 
	 * @param theG5TertiaryDetail the g5TertiaryDetail to set
	 */
	public void setG5TertiaryDetail(G5TertiaryDetail theG5TertiaryDetail) {
		g5TertiaryDetail = theG5TertiaryDetail;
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
	 * @param theVersion the version to set
	 */
	public void setVersion(String theVersion) {
		version = theVersion;
	}

}
