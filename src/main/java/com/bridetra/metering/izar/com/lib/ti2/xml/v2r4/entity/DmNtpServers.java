/*
 * Collects DmNtpServer entries that Simple XML serializes as repeated ntpServer elements sitting
 * directly under the root.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmNtpServers")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { "ntpServer" })
public class DmNtpServers {
	
	@ElementList(name = "ntpServer", entry = "ntpServer", inline = true, required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmNtpServer> ntpServer;

	// Creates the list when it is still null, so a read with no ntpServer elements, or a fresh
	// object, yields an empty list callers can fill.
	public List<DmNtpServer> getNtpServer() {
		if (this.ntpServer == null) {
			this.ntpServer = new ArrayList<DmNtpServer>();
		}
		return this.ntpServer;
	}

	public void setNtpServer(List<DmNtpServer> ntpServer) {
		this.ntpServer = ntpServer;
	}


}
