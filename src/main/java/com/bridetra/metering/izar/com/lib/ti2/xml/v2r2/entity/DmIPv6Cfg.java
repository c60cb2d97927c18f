package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Holds an optional dynamic and an optional static IPv6 setup. Either may be absent, and nothing
 * here prevents both from being set at once.
 */
@Root(name = "DmIPv6Cfg")
@Order(elements = {"dynamic", "static"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmIPv6Cfg {

    @Element(name = "dynamic", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmIpv6CfgDynamic dynamic;

    // The field has a leading underscore because static is a Java keyword. The XML element name
    // still comes from the annotation.
    @Element(name = "static", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmIpv6CfgStatic _static;

    /**
     * Gets DYNAMIC property.
     *
     * @return value of the property
     */
    public DmIpv6CfgDynamic getDynamic() {
        return dynamic;
    }

    /**
     * Sets DYNAMIC property.
     *
     * @param value value for the property
     */
    public void setDynamic(DmIpv6CfgDynamic value) {
        this.dynamic = value;
    }

    /**
     *
     * Property 'static'
     * Can be null = true
     *
     *
     * @return
     *     value of the property
     */
    public DmIpv6CfgStatic getStatic() {
        return _static;
    }

    /**
     * Sets STATIC property.
     *
     * @param value value for the property
     */
    public void setStatic(DmIpv6CfgStatic value) {
        this._static = value;
    }

}
