/*
 * Pairs a required DmFtpServer with an optional DmProxyServer in one DmFtpTestUpload element,
 * written in the order ftpServer, then proxyServer.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmFtpTestUpload")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "ftpServer", "proxyServer" })
public class DmFtpTestUpload {

	// Reading fails if ftpServer is missing, and writing fails while it is null.
	@Element(name = "ftpServer", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFtpServer ftpServer;

	public DmFtpServer getFtpServer() {
		return ftpServer;
	}

	public void setFtpServer(DmFtpServer value) {
		this.ftpServer = value;
	}

	// Left null when no proxyServer element is present, and then omitted again when the object is
	// written.
	@Element(name = "proxyServer", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmProxyServer proxyServer;

	public DmProxyServer getProxyServer() {
		return proxyServer;
	}

	public void setProxyServer(DmProxyServer value) {
		this.proxyServer = value;
	}
}
