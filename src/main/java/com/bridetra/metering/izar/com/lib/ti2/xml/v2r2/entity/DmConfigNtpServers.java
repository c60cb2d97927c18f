/*
 * Binds the NTP server configuration to XML with Simple XML annotations: zero or more inline
 * ntpServer entries followed by a required active flag. The @Order places all server entries
 * before active when writing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes = {}, elements = {"ntpServer", "active"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmConfigNtpServers")
public class DmConfigNtpServers {

	@ElementList(entry = "ntpServer", inline = true, required = false, name = "ntpServer")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmNtpServer> ntpServer;

	// Reading fails if active is missing, even when no servers are listed.
	@Element(required = true, name = "active")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean active;

	// Lazily creates the list, so callers can add servers without a null check.
	public List<DmNtpServer> getNtpServer() {
		if (ntpServer == null) {
			ntpServer = new ArrayList<>();
		}
		return ntpServer;
	}

	public void setNtpServer(List<DmNtpServer> values) {
		this.ntpServer = values;
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean value) {
		this.active = value;
	}

}
