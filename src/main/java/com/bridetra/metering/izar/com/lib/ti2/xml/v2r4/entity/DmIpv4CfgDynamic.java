/*
 * Holds a dynamic IPv4 setting whose only content is a required hostName child.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmIpv4CfgDynamic")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "hostName" })
public class DmIpv4CfgDynamic {

	// Required, so a DmIpv4CfgDynamic without hostName fails to read and cannot be written while
	// this is null.
	@Element(name = "hostName", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String hostName;

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String value) {
		this.hostName = value;
	}
}
