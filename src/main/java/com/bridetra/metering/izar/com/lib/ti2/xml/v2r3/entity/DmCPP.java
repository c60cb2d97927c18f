/*
 * Maps a message element whose authentication child is a DmAuthenticationInfo rather than the
 * DmAuthentication used by DmCDP. It also holds optional destination and source identifiers,
 * required DmActionResult, DmDeviceInfo and DmStatusMessage children, and a required version
 * attribute. Simple XML builds and writes every nested object as part of the same call.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmCPP")
@Namespace(reference="http://www.vendor.example/")
@Order(elements = {"authentication", "deviceUidDst", "deviceUidSrc", "actionResult", "deviceInfo", "status"}, attributes = "version")
public class DmCPP {

	// DmAuthenticationInfo requires user and role children, so this element accepts a different
	// body from DmCDP's authentication element of the same name.
	@Namespace(reference = "http://www.vendor.example/")
	@Element(name="authentication", required = true)
	private DmAuthenticationInfo authentication;

	// The two device identifiers are the only optional elements here, and they are left out of the
	// XML when null.
	@Namespace(reference = "http://www.vendor.example/")
	@Element(name="deviceUidDst", required = false)
	private String deviceUidDst;

	@Namespace(reference = "http://www.vendor.example/")
	@Element(name="deviceUidSrc", required = false)
	private String deviceUidSrc;

	// actionResult, deviceInfo and status are all required, so reading a message that lacks any
	// one of them fails instead of leaving that field null.
	@Namespace(reference = "http://www.vendor.example/")
	@Element(name="actionResult", required = true)
	private DmActionResult actionResult;

	@Namespace(reference = "http://www.vendor.example/")
	@Element(name="deviceInfo", required = true)
	private DmDeviceInfo deviceInfo;

	@Namespace(reference = "http://www.vendor.example/")
	@Element(name="status", required = true)
	private DmStatusMessage status;

	@Attribute(name = "version", required = true)
	private String version;

	/**
	 * 
	 * @return authentication
	 */
	public DmAuthenticationInfo getAuthentication() {
		return authentication;
	}

	/**
	 * 
	 * @param authentication
	 */
	public void setAuthentication(DmAuthenticationInfo authentication) {
		this.authentication = authentication;
	}

	/**
	 * 
	 * @return deviceUidDst
	 */
	public String getDeviceUidDst() {
		return deviceUidDst;
	}

	/**
	 * 
	 * @param deviceUidDst
	 */
	public void setDeviceUidDst(String deviceUidDst) {
		this.deviceUidDst = deviceUidDst;
	}

	/**
	 * 
	 * @return deviceUidSrc
	 */
	public String getDeviceUidSrc() {
		return deviceUidSrc;
	}

	/**
	 * 
	 * @param deviceUidSrc
	 */
	public void setDeviceUidSrc(String deviceUidSrc) {
		this.deviceUidSrc = deviceUidSrc;
	}

	/**
	 * 
	 * @return actionResult
	 */
	public DmActionResult getActionResult() {
		return actionResult;
	}

	/**
	 * 
	 * @param actionResult
	 */
	public void setActionResult(DmActionResult actionResult) {
		this.actionResult = actionResult;
	}

	/**
	 * 
	 * @return deviceInfo
	 */
	public DmDeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	/**
	 * 
	 * @param deviceInfo
	 */
	public void setDeviceInfo(DmDeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	/**
	 * 
	 * @return status
	 */
	public DmStatusMessage getStatus() {
		return status;
	}

	/**
	 * 
	 * @param status
	 */
	public void setStatus(DmStatusMessage status) {
		this.status = status;
	}

	/**
	 * 
	 * @return version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * 
	 * @param version
	 */
	public void setVersion(String version) {
		this.version = version;
	}

}
