/*
 * Binds one IPv4 route entry of the XML model to a bean for the Simple XML framework, with
 * gateway, net address and mask kept as strings and never parsed or checked for address format. A
 * required defaultRoute flag follows, then an optional one-byte metric and an optional gateway
 * interface type. Fields are read and written directly by the framework in the @Order sequence,
 * and the accessors just pass values through.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmNetworkRouteV4")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "gateway", "netAddress", "netMask", "defaultRoute", "metric", "gatewayIface" })
public class DmNetworkRouteV4 {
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
	// Required on reading, but boxed, so a bean built in code stays null here until the setter is
	// called.
	@Element(name = "defaultRoute", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean defaultRoute;
	public Boolean getDefaultRoute() {
		return defaultRoute;
	}
	public void setDefaultRoute(final Boolean newValue){
		defaultRoute = newValue;
	}
	// Stored as a Byte, so only text in the range -128 to 127 can be read in; a metric of 200 does
	// not fit, while 20 does. An absent metric stays null.
	@Element(name = "metric", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Byte metric;
	public Byte getMetric() {
		return metric;
	}
	public void setMetric(final Byte newValue){
		metric = newValue;
	}
	// Optional nested interface type; null when the element is missing.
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
