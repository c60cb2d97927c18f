/*
 * Binds one IPv6 route entry to a Simple XML bean with the same element names, order and Java
 * types as the IPv4 route. Gateway, net address and mask are strings the framework copies without
 * checking address syntax. A required boolean marks the default route, and an optional byte metric
 * and an optional interface type follow. Nothing here relates the fields to one another or checks
 * them.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmNetworkRouteV6")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "gateway", "netAddress", "netMask", "defaultRoute", "metric", "gatewayIface" })
public class DmNetworkRouteV6 {
	@Element(name = "gateway", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String gateway;
	public String getGateway() {
		return gateway;
	}
	public void setGateway(final String newValue){
		gateway = newValue;
	}
	@Element(name = "netAddress", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String netAddress;
	public String getNetAddress() {
		return netAddress;
	}
	public void setNetAddress(final String newValue){
		netAddress = newValue;
	}
	@Element(name = "netMask", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String netMask;
	public String getNetMask() {
		return netMask;
	}
	public void setNetMask(final String newValue){
		netMask = newValue;
	}
	// Boxed Boolean: required when reading, yet null in a freshly built object until set.
	@Element(name = "defaultRoute", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean defaultRoute;
	public Boolean getDefaultRoute() {
		return defaultRoute;
	}
	public void setDefaultRoute(final Boolean newValue){
		defaultRoute = newValue;
	}
	// A Byte holds -128 to 127, so a metric text such as 300 cannot be read into it, while 30 can;
	// null means no metric was given.
	@Element(name = "metric", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Byte metric;
	public Byte getMetric() {
		return metric;
	}
	public void setMetric(final Byte newValue){
		metric = newValue;
	}
	// Optional; an absent element leaves the interface type null.
	@Element(name = "gatewayIface", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmNetworkInterfaceType gatewayIface;
	public DmNetworkInterfaceType getGatewayIface() {
		return gatewayIface;
	}
	public void setGatewayIface(final DmNetworkInterfaceType gatewayIface){
		this.gatewayIface = gatewayIface;
	}
}
