/*
 * Maps a DmActionActivateLicense element for Simple XML: a required ticketNumber followed by an
 * optional licenseService, both plain strings.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmActionActivateLicense")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "ticketNumber", "licenseService" })
public class DmActionActivateLicense {

	@Element(name = "ticketNumber", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String ticketNumber;

	// Null when the element is absent on read, and then left out on write because the element is
	// optional. No default service is filled in here.
	@Element(name = "licenseService", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String licenseService;

	public DmActionActivateLicense() {
		super();
	}

	public String getTicketNumber() {
		return ticketNumber;
	}

	public void setTicketNumber(String value) {
		this.ticketNumber = value;
	}

	public String getLicenseService() {
		return licenseService;
	}

	public void setLicenseService(String value) {
		this.licenseService = value;
	}

}
