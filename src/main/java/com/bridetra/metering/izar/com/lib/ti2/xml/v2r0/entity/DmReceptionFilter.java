package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * This type defines the control parameters for the device IB filter rules. This filter rules defines, whether a device should filter
 * out received IB telegrams and if filtering is used, what criteria must be met in order to forward this IB data to the server. 
 * The object has the following fields
 * <table summary="fields">
 * <tr>
 * <td><b>name</b></td>
 * <td><b>type</b></td>
 * <td><b>description</b></td>
 * <td><b>optional</b></td>
 * </tr>
 * <tr>
 * <td>manufacturer</td>
 * <td>String</td>
 * <td>Name or identifier of the allowed (e.g. ZRI, ITR, ELS, EMH, LAN, Iperl) for the meter manufacturer</td>
 * <td>yes</td>
 * </tr>
 * <tr>
 * <td>medium</td>
 * <td>String</td>
 * <td>Type of allowed medium (e.g. gas, water, electricity...)</td>
 * <td>yes</td>
 * </tr>
 * <tr>
 * <td>version</td>
 * <td>String</td>
 * <td>Version of the IB protocol to accept (only compatible versions are allowed according to the IB protocol)</td>
 * <td>yes</td>
 * </tr>
 * </table>
 * 
 */
@Root(name = "DmReceptionFilter")
@Order(attributes = { }, elements = { "manufacturer", "medium", "version" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmReceptionFilter {

	// All three criteria are optional. A null field leaves its element out, and an absent element
	// reads back as null. The manufacturer is free text; nothing here checks it against a list of
	// known codes.
	@Element(name = "manufacturer", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String manufacturer;

	// Free text; case and spelling are not normalized here.
	@Element(name = "medium", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String medium;

	// Kept as text, so "1.10" and "1.1" stay different values. Nothing here compares versions
	// numerically or decides compatibility.
	@Element(name = "version", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String version;

	/**
	 * Gets the manufacturer.
	 * 
	 * Name or identifier of the allowed (e.g. ZRI, ITR, ELS, EMH, LAN, Iperl, Bridetra...) for the meter manufacturer
	 * If this parameter is not given gateway shall forward any telegram with any manufacturer type
	 * 
	 * @return the manufacturer
	 */
	public String getManufacturer() {
		return this.manufacturer;
	}

	/**
	 * Sets the manufacturer.
	 * 
	 * Name or identifier of the allowed (e.g. ZRI, ITR, ELS, EMH, LAN, Iperl, Bridetra...) for the meter manufacturer
	 * If this parameter is not given gateway shall forward any telegram with any manufacturer type
	 * 
	 * @param value
	 *            the manufacturer to set
	 */
	public void setManufacturer(String value) {
		this.manufacturer = value;
	}

	/**
	 * Gets the medium.
	 * 
	 * Type of allowed medium (e.g. gas, water, electricity...)
	 * 
	 * If this parameter is not given gateway shall forward any telegram with any medium
	 * 
	 * @return the medium
	 */
	public String getMedium() {
		return this.medium;
	}

	/**
	 * Sets the medium.
	 * 
	 * Type of allowed medium (e.g. gas, water, electricity...)
	 * 
	 * If this parameter is not given gateway shall forward any telegram with any medium
	 * 
	 * @param value
	 *            the medium to set
	 */
	public void setMedium(String value) {
		this.medium = value;
	}

	/**
	 * Gets the version.
	 * 
	 * Version of the IB protocol to accept (only compatible versions are allowed according to the IB protocol)
	 * If this parameter is not given gateway shall forward any telegram with any version. This version does not 
	 * include any other information like the verison of the collector since most hardware and software related features 
	 * depend only on the IB type and version not to the actual version of the individual device.
	 * 
	 * @return the version
	 */
	public String getVersion() {
		return this.version;
	}

	/**
	 * Sets the version.
	 * 
	 * Version of the IB protocol to accept (only compatible versions are allowed according to the IB protocol)
	 * If this parameter is not given gateway shall forward any telegram with any version. This version does not 
	 * include any other information like the verison of the collector since most hardware and software related features 
	 * depend only on the IB type and version not to the actual version of the individual device.
	 * 
	 * @param value
	 *            the version to set
	 */
	public void setVersion(String value) {
		this.version = value;
	}

}
