/*
 * Maps the identification element, which describes one device through seven child elements that
 * hold plain text and are all required. Simple fills the fields on read and writes the elements in
 * the order @Order gives, which matches the field order.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Class Identification.<br>
 */
@Root(name = "identification")
@Order(attributes = {
}, elements = { 
	"identificationAddress",
	"deviceType",
	"typeDescription",
	"customizedName",
	"hardwareVersion",
	"softwareVersion",
	"serialNumber"
})
public class Identification {
	// Every element here is required, so reading an identification that lacks any one of the seven
	// children fails. The values are kept as raw strings, so the address, versions and serial
	// number get no numeric parsing or format check; an element that is present but empty is
	// accepted by this class.
	@Element(name = "identificationAddress", required = true)
	private String identificationAddress;
	
	@Element(name = "deviceType", required = true)
	private String deviceType;
	
	@Element(name = "typeDescription", required = true)
	private String typeDescription;
	
	@Element(name = "customizedName", required = true)
	private String customizedName;
	
	@Element(name = "hardwareVersion", required = true)
	private String hardwareVersion;
	
	@Element(name = "softwareVersion", required = true)
	private String softwareVersion;	
	
	@Element(name = "serialNumber", required = true)
	private String serialNumber;

	// No-argument constructor the framework uses to create the instance before it sets the fields.
	public Identification() {
		super();
	}

	public String getIdentificationAddress() {
		return identificationAddress;
	}

	public void setIdentificationAddress(String identificationAddress) {
		this.identificationAddress = identificationAddress;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getTypeDescription() {
		return typeDescription;
	}

	public void setTypeDescription(String typeDescription) {
		this.typeDescription = typeDescription;
	}

	public String getCustomizedName() {
		return customizedName;
	}

	public void setCustomizedName(String customizedName) {
		this.customizedName = customizedName;
	}

	public String getHardwareVersion() {
		return hardwareVersion;
	}

	public void setHardwareVersion(String hardwareVersion) {
		this.hardwareVersion = hardwareVersion;
	}

	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public void setSoftwareVersion(String softwareVersion) {
		this.softwareVersion = softwareVersion;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

}
