package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * This type defines the control parameters for the system date/time settings
 * (NTP). The object has the following fields:
 * <table summary="fields">
 * <tr>
 * <td><b>name</b></td>
 * <td><b>type</b></td>
 * <td><b>description</b></td>
 * <td><b>optional</b></td>
 * </tr>
 * <tr>
 * <td>ntpServer</td>
 * <td>String</td>
 * <td>Defines the url address of the NTP server to be used</td>
 * <td>no</td>
 * </tr>
 * <tr>
 * <td>ntpOptions[]</td>
 * <td>DmOption</td>
 * <td>List of vendor / device dependent options</td>
 * <td>yes</td>
 * </tr>
 * </table>
 * 
 */
@Root(name = "DmNtpParameter")
@Order(attributes = { }, elements = { "ntpServer", "ntpOptions" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmNtpParameter {

	// The server element is mandatory, so a null value makes serialization fail. The text is kept
	// as given, with no URL or host check.
	@Element(name = "ntpServer", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String ntpServer;

	// Inline list: each option is written as its own <ntpOptions> element directly under the
	// parent, with no wrapper element.
	@ElementList(entry = "ntpOptions", inline = true, name = "ntpOptions", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmOption> ntpOptions;

	/**
	 * Gets the ntpServer.
	 * 
	 * Defines the url address of the NTP server to be used.
	 * 
	 * @return the ntpServer
	 */
	public String getNtpServer() {
		return this.ntpServer;
	}

	/**
	 * Sets the ntpServer.
	 * 
	 * Defines the url address of the NTP server to be used.
	 * 
	 * @param value
	 *            the ntpServer to set
	 */
	public void setNtpServer(String value) {
		this.ntpServer = value;
	}

	/**
	 * Gets the ntpOptions.
	 * 
	 * List of vendor / device dependent options
	 * 
	 */
	public List<DmOption> getNtpOptions() {
		// Created on first access, so callers always get a live list they can add to. An empty
		// list writes no option elements.
		if (this.ntpOptions == null) {
			this.ntpOptions = new ArrayList<DmOption>();
		}
		return this.ntpOptions;
	}

	/**
	 * Sets the ntpOptions.
	 * 
	 * List of vendor / device dependent options
	 * 
	 */
	public void setNtpOptions(List<DmOption> value) {
		// Keeps the caller's list itself, so later changes to it show through. Passing null makes
		// the next getter call create a fresh empty list.
		this.ntpOptions = value;
	}

}
