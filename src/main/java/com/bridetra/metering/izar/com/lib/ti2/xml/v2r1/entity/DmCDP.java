/*
 * Maps the DmCDP root element for Simple XML: a required version attribute, a required destination
 * device UID, and optional authentication, source UID, device info, configuration and action
 * children. The nested types are mapped by their own annotated classes, and Order fixes the
 * sequence in which elements are written, auth first and deviceAction last. Plain getters and
 * setters hold the parsed or to-be-written values without checks.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmCDP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"version"}, elements =  { "auth", "deviceUidDst", "deviceUidSrc", "deviceInfo", "configuration", "deviceAction" })
public class DmCDP {

	// Optional, so messages without credentials still parse, and the field then stays null.
	@Element(name = "auth" , required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmAuthentication auth;
	
	// The only required child element here, so reading fails if it is missing.
	@Element(name = "deviceUidDst", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String deviceUidDst;
	
	@Element(name = "deviceUidSrc",required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String deviceUidSrc;
	
	@Element(name = "deviceInfo", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmSimpleDeviceInfo deviceInfo;
	
	@Element(name = "configuration" , required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDeviceConfiguration configuration;
	
	// Like the other optional children, this stays null when the element is absent, so callers
	// must check it before use.
	@Element(name = "deviceAction" , required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDeviceAction deviceAction;
	
	// This is an attribute of the root element, not a child element, and it is required, so a
	// document without it does not parse.
	@Attribute(name = "version", required = true)
	private String version;

	public DmAuthentication getAuth() {
		return auth;
	}

	public void setAuth(DmAuthentication auth) {
		this.auth = auth;
	}

	public String getDeviceUidDst() {
		return deviceUidDst;
	}

	public void setDeviceUidDst(String deviceUidDst) {
		this.deviceUidDst = deviceUidDst;
	}

	public String getDeviceUidSrc() {
		return deviceUidSrc;
	}

	public void setDeviceUidSrc(String deviceUidSrc) {
		this.deviceUidSrc = deviceUidSrc;
	}

	public DmSimpleDeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(DmSimpleDeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public DmDeviceConfiguration getConfiguration() {
		return configuration;
	}

	public void setConfiguration(DmDeviceConfiguration configuration) {
		this.configuration = configuration;
	}

	public DmDeviceAction getDeviceAction() {
		return deviceAction;
	}

	public void setDeviceAction(DmDeviceAction deviceAction) {
		this.deviceAction = deviceAction;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
