/*
 * Maps one routing entry as child elements through the Simple XML framework. Gateway, network
 * address, mask and the defaultRoute flag are required, while metric and gatewayIface are
 * optional. Addresses and the interface name stay plain strings. Nothing here checks their format
 * or that gatewayIface names an interface that exists.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmNetworkRoute")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"gateway", "netAddress", "netMask", "defaultRoute", "metric", "gatewayIface"})
public class DmNetworkRoute {

    @Element(name = "gateway", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String gateway;

    @Element(name = "netAddress", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String netAddress;

    @Element(name = "netMask", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String netMask;

    // Required even for a non-default route, so input must state true or false explicitly; a
    // missing element fails parsing.
    @Element(name = "defaultRoute", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean defaultRoute;

    // Boxed Integer: an absent metric is null, not zero, so callers can tell a missing metric from
    // a metric of 0.
    @Element(name = "metric", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer metric;

    // Kept as a text name rather than a reference to an interface object, so a rename elsewhere is
    // not reflected here.
    @Element(name = "gatewayIface", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String gatewayIface;

    public DmNetworkRoute() { }

    public String getGateway() {
        return this.gateway;
    }

    public void setGateway(String newValue) {
        this.gateway = newValue;
    }

    public String getNetAddress() {
        return this.netAddress;
    }

    public void setNetAddress(String newValue) {
        this.netAddress = newValue;
    }

    public String getNetMask() {
        return this.netMask;
    }

    public void setNetMask(String newValue) {
        this.netMask = newValue;
    }

    public Boolean getDefaultRoute() {
        return this.defaultRoute;
    }

    public void setDefaultRoute(Boolean newValue) {
        this.defaultRoute = newValue;
    }

    public Integer getMetric() {
        return this.metric;
    }

    public void setMetric(Integer newValue) {
        this.metric = newValue;
    }

    public String getGatewayIface() {
        return this.gatewayIface;
    }

    public void setGatewayIface(String newValue) {
        this.gatewayIface = newValue;
    }

} // DmNetworkRoute
