/*
 * Holds the configuration's FTP server entries, bound by Simple XML as repeated ftpServer
 * elements.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigFtpServers")
@Order(elements = { "ftpServer" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigFtpServers {

	// Inline, so each ftpServer element sits directly under the parent with no wrapper. Having
	// none is allowed.
	@ElementList(name = "ftpServer", required = false, entry = "ftpServer", inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmFtpServer> ftpServer;

	// Creates an empty list when the field is null, so callers get a list they can add to instead
	// of null.
	public List<DmFtpServer> getFtpServer() {
		if (ftpServer == null) {
			ftpServer = new ArrayList<>();
		}
		return ftpServer;
	}

	public void setFtpServer(List<DmFtpServer> value) {
		this.ftpServer = value;
	}

}
