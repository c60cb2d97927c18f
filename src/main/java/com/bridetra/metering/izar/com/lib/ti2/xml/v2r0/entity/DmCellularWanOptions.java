package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Provides options for a cellular WAN interface
 */
@org.simpleframework.xml.Namespace(reference = "http://www.metering-vendor.example/")
@Order(attributes={}, elements={"accessPointName", "pin", "securityOptions"})
@Root(name="DmCellularWanOptions")
public class DmCellularWanOptions {

	// All three members are optional. Null strings omit their elements.
	@Namespace(reference="http://www.metering-vendor.example/")
	@Element(name="accessPointName", required=false)
	private String accessPointName;
	@Namespace(reference="http://www.metering-vendor.example/")
	@Element(name="pin", required=false)
	private String pin;
	// Inline list: each DmOption is written as its own securityOptions element with no wrapper. An
	// empty list and a null list therefore produce the same XML.
	@Namespace(reference="http://www.metering-vendor.example/")
	@ElementList(entry="securityOptions", inline=true, name="securityOptions", required=false)
	private List<DmOption> securityOptions;

	
	public String getAccessPointName() {
		return accessPointName;
	}

	public void setAccessPointName(String newValue) {
		accessPointName = newValue;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String newValue) {
		pin = newValue;
	}

	/**
	 * getter for security options list member; creates an empty live list if none is set
	 * @return security options list
	 */
	public List<DmOption> getSecurityOptions() {
		// Replaces null with an empty list, so callers can add options to the returned list
		// directly.
		if (securityOptions == null) {
			securityOptions = new ArrayList<DmOption>();
		}
		return this.securityOptions;
	}

	/**
	 * setter for security options list member
	 * @param newValue new security options list
	 */
	public void setSecurityOptions(List<DmOption> newValue) {
		securityOptions = newValue;
	}

}
