/*
 * Describes one FTP server entry as a DmFtpServer XML element for the Simple XML framework,
 * nesting a DmHost and optionally a DmAuthentication and a DmFtpMode. Only id and host are
 * required: Simple rejects a document missing either, and an instance with either one null cannot
 * be written. The other fields are optional and stay null when absent, and @Order writes them
 * after host in the listed sequence.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmFtpServer")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "id", "host", "authentication", "directory", "port",
		"mode", "proxy", "verbose" })
public class DmFtpServer {

	@Element(name = "id", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer value) {
		this.id = value;
	}

	// A required nested DmHost; its own children are all optional, so a host element with no
	// children still satisfies this field.
	@Element(name = "host", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmHost host;

	public DmHost getHost() {
		return host;
	}

	public void setHost(DmHost value) {
		this.host = value;
	}

	@Element(name = "authentication", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmAuthentication authentication;

	public DmAuthentication getAuthentication() {
		return authentication;
	}

	public void setAuthentication(DmAuthentication value) {
		this.authentication = value;
	}

	@Element(name = "directory", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String directory;

	public String getDirectory() {
		return directory;
	}

	public void setDirectory(String value) {
		this.directory = value;
	}

	// Null when no port element is given; nothing here checks the value's range or supplies a
	// default.
	@Element(name = "port", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer port;

	public Integer getPort() {
		return port;
	}

	public void setPort(Integer value) {
		this.port = value;
	}

	@Element(name = "mode", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFtpMode mode;

	public DmFtpMode getMode() {
		return mode;
	}

	public void setMode(DmFtpMode value) {
		this.mode = value;
	}

	@Element(name = "proxy", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer proxy;

	public Integer getProxy() {
		return proxy;
	}

	public void setProxy(Integer value) {
		this.proxy = value;
	}

	// A boxed Boolean, so an omitted verbose element leaves null, which callers must tell apart
	// from false.
	@Element(name = "verbose", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean verbose;

	public Boolean getVerbose() {
		return verbose;
	}

	public void setVerbose(Boolean value) {
		this.verbose = value;
	}

}
