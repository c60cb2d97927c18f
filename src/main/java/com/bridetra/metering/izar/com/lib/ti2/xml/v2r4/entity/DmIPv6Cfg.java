/*
 * Holds an IPv6 setting as optional dynamic and static children of DmIPv6Cfg.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmIPv6Cfg")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "dynamic", "static" })
public class DmIPv6Cfg {

	// Either child, both or neither may be present; this class does not enforce a choice between
	// them.
	@Element(name = "dynamic", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmIpv6CfgDynamic dynamic;

	public DmIpv6CfgDynamic getDynamic() {
		return dynamic;
	}

	public void setDynamic(DmIpv6CfgDynamic value) {
		this.dynamic = value;
	}

	// Named _static because static is a Java keyword, while @Element keeps the XML name static.
	@Element(name = "static", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmIpv6CfgStatic _static;

	public DmIpv6CfgStatic getStatic() {
		return _static;
	}

	public void setStatic(DmIpv6CfgStatic value) {
		this._static = value;
	}
}
