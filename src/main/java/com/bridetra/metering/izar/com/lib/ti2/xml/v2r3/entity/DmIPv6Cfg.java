/*
 * Holds an IPv6 configuration with the same shape as the IPv4 one: optional dynamic and static
 * child elements, written in that order, with no check on which of them is set.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmIPv6Cfg")
@Order(elements = {"dynamic", "static"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmIPv6Cfg {

    @Element(name = "dynamic", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmIpv6CfgDynamic dynamic;
    // The field cannot be called static, a reserved word in Java, so it is named _static while the
    // annotation's name keeps the element called static.
    @Element(name = "static", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmIpv6CfgStatic _static;

    public DmIpv6CfgDynamic getDynamic() {
        return dynamic;
    }

    public void setDynamic(DmIpv6CfgDynamic dynamic) {
        this.dynamic = dynamic;
    }

    public DmIpv6CfgStatic getStatic() {
        return _static;
    }

    public void setStatic(DmIpv6CfgStatic dics) {
        this._static = dics;
    }
}
