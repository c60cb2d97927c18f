/*
 * Maps one proxy server entry. Simple XML reads and writes id, host, port and type as required
 * child elements in that order, followed by optional authentication details. The host and the
 * authentication are each nested as their own element types.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmProxyServer")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { "id", "host", "port", "type", "authentication" })
public class DmProxyServer {
	
	// id, host, port and type are all required, so a document missing any of them fails to read,
	// and none may be null when writing.
	@Element(required = true, name = "id")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Integer id;

	@Element(required = true, name = "host")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmHost host;

	// The port is parsed as a plain Integer, and this class does no range check on it.
	@Element(required = true, name = "port")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Integer port;

	@Element(required = true, name = "type")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmProxyType type;

	// Optional: without an authentication element this stays null, and a null value is not
	// written.
	@Element(required = false, name = "authentication")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmAuthentication authentication;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public DmHost getHost() {
		return this.host;
	}

	public void setHost(DmHost host) {
		this.host = host;
	}

	public Integer getPort() {
		return this.port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	public DmProxyType getType() {
		return this.type;
	}

	public void setType(DmProxyType type) {
		this.type = type;
	}

	public DmAuthentication getAuthentication() {
		return this.authentication;
	}

	public void setAuthentication(DmAuthentication authentication) {
		this.authentication = authentication;
	}


}
