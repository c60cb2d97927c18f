/*
 * Maps one XML message element in a fixed namespace to a plain bean that Simple XML fills and
 * writes by reflecting on the annotated fields. The getters and setters only pass references
 * through, with no checks or copies. Five child elements are optional and stay null when absent.
 * The status element and the version attribute are required, so reading a message that lacks
 * either fails. @Order fixes the sequence in which the present children are written.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmCPP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "version" }, elements = { "authentication", "deviceUidDst", "deviceUidSrc", "actionResult", "deviceInfo", "status" })
public class DmCPP {

	@Element(name = "authentication", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmAuthenticationInfo authentication;

	public DmAuthenticationInfo getAuthentication() {
		return authentication;
	}

	public void setAuthentication(final DmAuthenticationInfo authentication) {

		this.authentication = authentication;
	}

	@Element(name = "deviceUidDst", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String deviceUidDst;

	public String getDeviceUidDst() {
		return deviceUidDst;
	}

	public void setDeviceUidDst(final String deviceUidDst) {

		this.deviceUidDst = deviceUidDst;
	}

	@Element(name = "deviceUidSrc", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String deviceUidSrc;

	public String getDeviceUidSrc() {
		return deviceUidSrc;
	}

	public void setDeviceUidSrc(final String deviceUidSrc) {

		this.deviceUidSrc = deviceUidSrc;
	}

	@Element(name = "actionResult", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmActionResult actionResult;

	public DmActionResult getActionResult() {
		return actionResult;
	}

	public void setActionResult(final DmActionResult actionResult) {

		this.actionResult = actionResult;
	}

	@Element(name = "deviceInfo", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmDeviceInfo deviceInfo;

	public DmDeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(final DmDeviceInfo deviceInfo) {

		this.deviceInfo = deviceInfo;
	}

	// status is the only required child: an incoming message without it is rejected, and an object
	// whose status is still null cannot be written.
	@Element(name = "status", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmStatusMessage status;

	public DmStatusMessage getStatus() {
		return status;
	}

	public void setStatus(final DmStatusMessage status) {

		this.status = status;
	}

	// version is written as an attribute on the root element, not as a child element, which is why
	// it is listed under attributes in @Order.
	@Attribute(name = "version", required = true)
	private String version;

	public String getVersion() {
		return version;
	}

	public void setVersion(final String version) {

		this.version = version;
	}

}
