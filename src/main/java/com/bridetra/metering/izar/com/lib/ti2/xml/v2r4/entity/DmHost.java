/*
 * Identifies a host by any of an IPv4 string, an IPv6 string or a host name, each an optional
 * child of DmHost and written in that order.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmHost")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "ipv4", "ipv6", "hostName" })
public class DmHost {

	// All three fields are optional and independent: nothing here requires at least one, rejects
	// several at once, or checks the address format.
	@Element(name = "ipv4", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String ipv4;

	public String getIpv4() {
		return ipv4;
	}

	public void setIpv4(String value) {
		this.ipv4 = value;
	}

	@Element(name = "ipv6", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String ipv6;

	public String getIpv6() {
		return ipv6;
	}

	public void setIpv6(String value) {
		this.ipv6 = value;
	}

	@Element(name = "hostName", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String hostName;

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String value) {
		this.hostName = value;
	}
}
