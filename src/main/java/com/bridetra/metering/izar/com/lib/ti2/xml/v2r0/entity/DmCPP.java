/*
 * Maps the DmCPP XML root element for the Simple framework. Unlike DmCDP, this class requires
 * deviceUidSrc and makes deviceUidDst optional. The required members are deviceUidSrc, deviceInfo,
 * currentConfig and the version attribute, while deviceUidDst, fwUpgrade and actionResult may be
 * absent and then stay null.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Configuration Provisioning Protocol (CPP)
 */
@org.simpleframework.xml.Namespace(reference = "http://www.metering-vendor.example/")
@Order(attributes={"version"}, elements={"deviceUidDst", "deviceUidSrc", "deviceInfo", "currentConfig", "fwUpgrade", "actionResult"})
@Root(name="DmCPP")
public class DmCPP {

  @Namespace(reference="http://www.metering-vendor.example/")
  @Element(name="deviceUidDst", required=false)
  private String deviceUidDst;
  @Namespace(reference="http://www.metering-vendor.example/")
  @Element(name="deviceUidSrc", required=true)
  private String deviceUidSrc;
  // Uses the DmDeviceInfo type, whereas DmCDP carries DmSimpleDeviceInfo under the same element
  // name.
  @Namespace(reference="http://www.metering-vendor.example/")
  @Element(name="deviceInfo", required=true)
  private DmDeviceInfo deviceInfo;
  // Reuses DmDeviceConfiguration, the type DmCDP sends as its configuration element, so both
  // messages share one configuration model.
  @Namespace(reference="http://www.metering-vendor.example/")
  @Element(name="currentConfig", required=true)
  private DmDeviceConfiguration currentConfig;
  @Namespace(reference="http://www.metering-vendor.example/")
  @Element(name="fwUpgrade", required=false)
  private DmFirwareUpgrade fwUpgrade;
  // Kept as a plain string; the code applies no format or value check to it.
  @Namespace(reference="http://www.metering-vendor.example/")
  @Element(name="actionResult", required=false)
  private String actionResult;
     
  // The version is an attribute of the root and is required, so a message with a null version
  // cannot be written.
  @Attribute(name="version", required=true)
  private String version;
	
	
	// Getters return the field as stored; null means the element was absent on read or was never
	// set.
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

	public DmDeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(DmDeviceInfo newValue) {
		deviceInfo = newValue;
	}

	public DmDeviceConfiguration getCurrentConfig() {
		return currentConfig;
	}

	public void setCurrentConfig(DmDeviceConfiguration newValue) {
		currentConfig = newValue;
	}
	
	public DmFirwareUpgrade getFwUpgrade() {
		return fwUpgrade;
	}

	public void setFwUpgrade(DmFirwareUpgrade newValue) {
		fwUpgrade = newValue;
	}

	public String getActionResult() {
		return actionResult;
	}

	public void setActionResult(String newValue) {
		actionResult = newValue;
	}

	/**
     * get version string.
     * @return version string
     */
	public String getVersion() {
		return version;
	}

	/**
     * sets version string.
     * @param newValue version string
     */
	public void setVersion(String newValue) {
		version = newValue;
	}

}
