/*
 * Maps one NTP server element. Simple XML reads and writes id, host, version and keyId as child
 * elements in that order, with the host nested as its own DmHost element.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmNtpServer")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { "id", "host", "version", "keyId" })
public class DmNtpServer {
	
	// id and host are required, so a document lacking either fails to read, and both must be set
	// before writing.
	@Element(required = true, name = "id")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Integer id;

	@Element(required = true, name = "host")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmHost host;

	// Both optional: absent elements leave these null, and null values are skipped on output.
	@Element(required = false, name = "version")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Integer version;

	// Stored as a bare Integer, not as a nested DmNtpKey element.
	@Element(required = false, name = "keyId")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Integer keyId;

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

	public Integer getVersion() {
		return this.version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public Integer getKeyId() {
		return this.keyId;
	}

	public void setKeyId(Integer keyId) {
		this.keyId = keyId;
	}


}
