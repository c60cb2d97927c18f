/*
 * Wraps the FTP server entries of a configuration for Simple XML binding; each entry is an inline
 * ftpServer element under the root, and the list may be absent.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes = {}, elements = {"ftpServer"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmConfigFtpServers")
public class DmConfigFtpServers {

	@ElementList(entry = "ftpServer", inline = true, required = false, name = "ftpServer")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmFtpServer> ftpServer;

	// Returns the stored list itself, creating an empty one when none was read or set, so
	// additions change this object.
	public List<DmFtpServer> getFtpServer() {
		if (ftpServer == null) {
			ftpServer = new ArrayList<>();
		}
		return ftpServer;
	}

	public void setFtpServer(List<DmFtpServer> values) {
		this.ftpServer = values;
	}

}
