/*
 * Maps a DmCDP message: a version attribute, an authentication block, optional destination and
 * source device UIDs and a device action. Simple XML fills the private fields directly when
 * reading and writes them in the Order given, so the getters and setters just hold values, and
 * nothing checks the required ones until the object is serialized.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Order uses XML names and fixes the write order, so a renamed or added element must be listed
 * here too.
 */
@Root(name = "DmCDP")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(attributes = {"version"}, elements = {"authentication", "deviceUidDst", "deviceUidSrc", "deviceAction"})
public class DmCDP {

	// authentication and deviceAction are required: a null field fails serialization and a missing
	// element fails parsing. Both device UIDs may be absent.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name="authentication", required = true)
	private DmAuthentication authentication;

	// Plain String with no format check; null leaves the element out when written.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name="deviceUidDst", required = false)
	private String deviceUidDst;

	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name="deviceUidSrc", required = false)
	private String deviceUidSrc;

	// A nested DmDeviceAction object; setting null makes writing fail because the element is
	// required.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name="deviceAction", required = true)
	private DmDeviceAction deviceAction;

	// Required. It is kept as text, so no version check happens when parsing.
	@Attribute(name = "version", required = true)
	private String version;

	/**
	 * 
	 * @return authentication
	 */
	public DmAuthentication getAuthentication() {
		return authentication;
	}

	/**
	 * 
	 * @param authentication
	 */
	public void setAuthentication(DmAuthentication authentication) {
		// Stores the object itself, so later changes to it appear in the written message.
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
	 * @return deviceAction
	 */
	public DmDeviceAction getDeviceAction() {
		return deviceAction;
	}

	/**
	 * 
	 * @param deviceAction
	 */
	public void setDeviceAction(DmDeviceAction deviceAction) {
		this.deviceAction = deviceAction;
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
