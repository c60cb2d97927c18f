/*
 * Structured meter address made of four required string elements: Manufacturer, IdentificationNo,
 * Version and DeviceType. DeviceId uses it for MbusAddress and Pairing for ElectronicalMeter, so a
 * missing child fails the read of whichever element holds it.
 */
package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Class MbusAddress.
 */
@Root(name="MbusAddress")
@Order(attributes={},elements={"Manufacturer","IdentificationNo","Version","DeviceType"})
@Namespace(reference="http://www.bridetra-metering.com/")
public class MbusAddress {
	// Kept as a String, so the text is stored exactly as it appears with no format check.
	@Element(name="Manufacturer",required=true)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String manufacturer;
	
	// As a String, leading zeros survive, for example "00123456" reads and writes back unchanged,
	// whereas an Integer would turn it into 123456.
	@Element(name="IdentificationNo",required=true)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String identificationNo;

	// String too, so a numeric-looking text keeps its exact form instead of being parsed.
	@Element(name="Version",required=true)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String version;
	
	// Plain text element that happens to share its name with the DeviceType class; it holds no
	// DeviceType object.
	@Element(name="DeviceType",required=true)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String deviceType;

	public String getManufacturer() {
		return this.manufacturer;
	}

	public void setManufacturer(final String newManufacturer) {
		this.manufacturer = newManufacturer;
	}

	public String getIdentificationNo() {
		return this.identificationNo;
	}

	public void setIdentificationNo(final String newIdentificationNo) {
		this.identificationNo = newIdentificationNo;
	}

	public String getVersion() {
		return this.version;
	}

	public void setVersion(final String newVersion) {
		this.version = newVersion;
	}

	public String getDeviceType() {
		return this.deviceType;
	}

	public void setDeviceType(final String newDeviceType) {
		this.deviceType = newDeviceType;
	}
}
