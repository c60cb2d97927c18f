/*
 * Describes an FTP server entry for Simple XML: a numeric id, a host, authentication details, and
 * optional directory, port, transfer mode, proxy and verbose settings. The order annotation fixes
 * how the eight elements are written. Id, host and authentication are required, so reading fails
 * if they are absent and writing fails if they are null. The other five may be missing and then
 * stay null.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmFtpServer complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "id", "host", "authentication", "directory", "port", "mode", "proxy", "verbose" })
@Root(name = "DmFtpServer")
public class DmFtpServer {

	// A Byte, so an id must fit in -128 to 127; a value such as 200 in the XML fails to convert
	// when read.
	@Element(name = "id", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte id;

	@Element(name = "host", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private DmHost host;

	@Element(name = "authentication", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private DmAuthentication authentication;

	@Element(name = "directory", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private String directory;

	// A nullable Integer with no default: when the element is absent the getter returns null
	// rather than any port number, so callers must choose one.
	@Element(name = "port", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer port;

	@Element(name = "mode", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private DmFtpMode mode;

	// Also a Byte, with the same -128 to 127 range as id; it is optional, so null means the
	// element was absent.
	@Element(name = "proxy", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte proxy;

	@Element(name = "verbose", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean verbose;

	public Byte getId() {
        return id;
    }

	public void setId(Byte id) {
		this.id = id;
	}

    public DmHost getHost() {
        return host;
    }

	public void setHost(DmHost host) {
		this.host = host;
	}

    public DmAuthentication getAuthentication() {
        return authentication;
    }

	public void setAuthentication(DmAuthentication authentication) {
		this.authentication = authentication;
	}

    public String getDirectory() {
        return directory;
    }

	public void setDirectory(String directory) {
		this.directory = directory;
	}

    public Integer getPort() {
        return port;
    }

	public void setPort(Integer port) {
		this.port = port;
	}

    public DmFtpMode getMode() {
        return mode;
    }

	public void setMode(DmFtpMode mode) {
		this.mode = mode;
	}

    public Byte getProxy() {
        return proxy;
    }

	public void setProxy(Byte proxy) {
		this.proxy = proxy;
	}

	public Boolean getVerbose() {
		return verbose;
	}

	public void setVerbose(Boolean verbose) {
		this.verbose = verbose;
	}
}
