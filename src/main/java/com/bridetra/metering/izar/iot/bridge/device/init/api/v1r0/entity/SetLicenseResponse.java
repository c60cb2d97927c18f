/*
 * Maps the set-license-response XML message to a Java object through Simple XML annotations; the
 * message carries a version attribute and one nested licenseDetail element, and the framework
 * reads and writes the fields directly.
 */
package com.bridetra.metering.izar.iot.bridge.device.init.api.v1r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/*
 * Class representing "SetLicenseResponse" element of Application Programming Interface of Device objects initialization server
 * 
 */
@Root(name = "set-license-response")
@Order(attributes = "version", elements =
{ "licenseDetail" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class SetLicenseResponse
{

	// Getters/setters for "licenseDetail" attribute
	public LicenseDetail getLicenseDetail() {
		return licenseDetail;
	}
	public void setLicenseDetail(LicenseDetail value) {
		licenseDetail = value;
	}
	// Required, so a response read without a licenseDetail element, or written while this field is
	// null, fails instead of yielding an empty detail.
	@Element(name = "licenseDetail", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private LicenseDetail licenseDetail;

	// Getters/setters for "version" attribute
	public String getVersion() {
		return version;
	}
	public void setVersion(String value) {
		version = value;
	}
	@Attribute(name = "version", required = true)
	private String version;


}
