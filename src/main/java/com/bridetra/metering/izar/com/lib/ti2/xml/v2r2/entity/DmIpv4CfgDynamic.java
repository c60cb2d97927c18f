package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Dynamic IPv4 setup that carries only a host name. hostName is required, so reading or writing
 * this element without it fails.
 */
@Root(name = "DmIpv4CfgDynamic")
@Order(elements = "hostName", attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmIpv4CfgDynamic {

    @Element(name = "hostName", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String hostName;

    /**
     *
     * Property 'hostName'
     * Can be null = false
     *
     *
     * @return
     *     value of the property
     */
    public String getHostName() {
        return hostName;
    }

    /**
     * Sets HOST NAME property.
     *
     * @param value value for the property
     */
    public void setHostName(String value) {
        this.hostName = value;
    }

}
