/*
 * Binds the DmCDP XML root element to a plain object that Simple XML reads and writes through
 * field annotations; the getters and setters only pass values through, with no checks. The version
 * attribute and the deviceUidDst element are required. The auth, deviceUidSrc, deviceInfo,
 * configuration and deviceAction elements may be absent, and then they stay null. The class-level
 * @Order fixes the order of the children when written.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Configuration Discovery Protocol (CDP)
 */
@org.simpleframework.xml.Namespace(reference = "http://www.metering-vendor.example/")
@Order(attributes={"version"}, elements={"auth", "deviceUidDst", "deviceUidSrc", "deviceInfo", "configuration", "deviceAction"})
@Root(name="DmCDP")
public class DmCDP {

	// Nested DmAuthentication element; its own login and password are both required, so an auth
	// element missing either one fails to read.
	@Namespace(reference="http://www.metering-vendor.example/")
	@Element(name="auth" , required=false)
	private DmAuthentication auth;
	// Required destination id: Simple fails to parse a message without it and fails to write one
	// where it is null.
	@Namespace(reference="http://www.metering-vendor.example/")
	@Element(name="deviceUidDst", required=true)
	private String deviceUidDst;
	@Namespace(reference="http://www.metering-vendor.example/")
	@Element(name="deviceUidSrc", required=false)
	private String deviceUidSrc;
	@Namespace(reference="http://www.metering-vendor.example/")
    @Element(name="deviceInfo", required=false)
	private DmSimpleDeviceInfo deviceInfo;
	@Namespace(reference="http://www.metering-vendor.example/")
	@Element(name="configuration", required=false)
	private DmDeviceConfiguration configuration;
	// Field declaration order does not matter here, because the @Order annotation on the class
	// sets the element sequence in written XML.
	@Namespace(reference="http://www.metering-vendor.example/")
	@Element(name="deviceAction", required=false)
	private DmDeviceAction deviceAction;

	// Written as an attribute of the root element, not as a child element.
	@Attribute(name="version", required=true)
	private String version;
	
	
	public DmAuthentication getAuth() {
		return auth;
	}

	public void setAuth(DmAuthentication newValue) {
		this.auth = newValue;
	}

	public String getDeviceUidDst() {
		return deviceUidDst;
	}

	public void setDeviceUidDst(String newValue) {
		deviceUidDst = newValue;
	}

	public String getDeviceUidSrc() {
		return deviceUidSrc;
	}

	public void setDeviceUidSrc(String newValue) {
		deviceUidSrc = newValue;
	}

	public DmSimpleDeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(DmSimpleDeviceInfo newValue) {
		deviceInfo = newValue;
	}

	public DmDeviceConfiguration getConfiguration() {
		return configuration;
	}

	public void setConfiguration(DmDeviceConfiguration newValue) {
		configuration = newValue;
	}

	public DmDeviceAction getDeviceAction() {
		return deviceAction;
	}

	public void setDeviceAction(DmDeviceAction newValue) {
		deviceAction = newValue;
	}

	public String getVersion() {
		return version;
	}

	/**
     * sets version string.
     * @param newVersion version string
     */	
	public void setVersion(String newVersion) {
		version = newVersion;
	}

}
