/*
 * Holds an IPv4 configuration as an optional dynamic element and an optional static element,
 * written in that order; neither is required, and nothing here prevents both or neither from being
 * set.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmIPv4Cfg")
@Order(elements = {"dynamic", "static"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmIPv4Cfg {

    @Element(name = "dynamic", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmIpv4CfgDynamic dynamic;
    // Named _static because static is a Java keyword; the annotation keeps the XML element name as
    // static, and getStatic and setStatic expose the field.
    @Element(name = "static", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmIpv4CfgStatic _static;

    public DmIpv4CfgDynamic getDynamic() {
        return dynamic;
    }

    public void setDynamic(DmIpv4CfgDynamic dynamic) {
        this.dynamic = dynamic;
    }

    public DmIpv4CfgStatic getStatic() {
        return _static;
    }

    public void setStatic(DmIpv4CfgStatic dics) {
        this._static = dics;
    }
}
