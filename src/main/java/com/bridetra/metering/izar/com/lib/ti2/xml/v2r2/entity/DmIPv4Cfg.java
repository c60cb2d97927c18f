/*
 * Holds an IPv4 configuration as a dynamic part, a static part, or both, each an optional element
 * written dynamic first.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmIPv4Cfg complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "dynamic", "static" })
@Root(name = "DmIPv4Cfg")
public class DmIPv4Cfg {

	@Element(name = "dynamic", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private DmIpv4CfgDynamic dynamic;

	// Named _static because static is a Java keyword; the annotation maps it back to the static
	// element.
	@Element(name = "static", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private DmIpv4CfgStatic _static;

    public DmIpv4CfgDynamic getDynamic() {
        return dynamic;
    }

	public void setDynamic(DmIpv4CfgDynamic dynamic) {
		this.dynamic = dynamic;
	}

    // Returns null when no static element exists; nothing enforces choosing only one of the two
    // modes.
    public DmIpv4CfgStatic getStatic() {
        return _static;
    }

	public void setStatic(DmIpv4CfgStatic _static) {
		this._static = _static;
	}
}
