package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * This type represents a static route to a destination address with the given
 * network mask; the given gateway is used to transmit the packets.
 * 
 * The object has the following fields
 * <table summary="fields">
 * <tr>
 * <td><b>name</b></td>
 * <td><b>type</b></td>
 * <td><b>description</b></td>
 * <td><b>optional</b></td>
 * </tr>
 * <tr>
 * <td>gateway</td>
 * <td>String</td>
 * <td>IP address of the gateway which should be used to transmit the packets (syntax e.g. 192.168.0.1)</td>
 * <td>no</td>
 * </tr>
 * <tr>
 * <td>netAddress</td>
 * <td>String</td>
 * <td>Network address for which this rule should be applied (syntax e.g. 192.168.2.0)</td>
 * <td>no</td>
 * </tr>
 * <tr>
 * <td>netMask</td>
 * <td>String</td>
 * <td>Network mask defining the network area to which this rule should be applied (syntax e.g. 255.255.255.0)</td>
 * <td>no</td>
 * </tr>
 * <tr>
 * <td>defaultRoute</td>
 * <td>boolean</td>
 * <td>Is this rule valid as default route if non of the other rules are valid</td>
 * <td>no</td>
 * </tr>
 * <tr>
 * <td>metric</td>
 * <td>int</td>
 * <td>Additional metric information to define the rule to use in conflicting situations (smaller values. The range of
 * valid values is device specific but is typically 0 ... 30</td>
 * <td>yes</td>
 * </tr>
 * <tr>
 * <td>gatewayIface</td>
 * <td>String</td>
 * <td>Net interface to use for this rule (e.g. ETH0...)</td>
 * <td>yes</td>
 * </tr>
 * </table>
 * 
 */
@Root(name = "DmNetworkRoute")
@Order(attributes = { }, elements = { "gateway", "netAddress", "netMask", "defaultRoute", "metric", "gatewayIface" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmNetworkRoute {

	// Simple refuses to read a route without a <gateway> element and refuses to write one whose
	// gateway is null. The text is stored as given; nothing here checks that it is a dotted IPv4
	// address.
	@Element(name = "gateway", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String gateway;

	@Element(name = "netAddress", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String netAddress;

	// Kept as dotted text; nothing here converts to or from a prefix length.
	@Element(name = "netMask", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String netMask;

	// Boxed, so an unset flag stays null instead of quietly becoming false. Because the element is
	// required, the flag must be set before the route is written.
	@Element(name = "defaultRoute", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean defaultRoute;

	// A null metric is left out of the XML, and an absent element reads back as null, so callers
	// that unbox it must test for null first. No range check is made on the value.
	@Element(name = "metric", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer metric;

	// Optional; when null, no interface element is written.
	@Element(name = "gatewayIface", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String gatewayIface;

	/**
	 * Gets the gateway.
	 * 
	 * IP address of the gateway which should be used to transmit the packets
	 * (syntax e.g. 192.168.0.1)
	 * 
	 * @return the gateway
	 */
	public String getGateway() {
		return this.gateway;
	}

	/**
	 * Sets the gateway.
	 * 
	 * IP address of the gateway which should be used to transmit the packets
	 * (syntax e.g. 192.168.0.1)
	 * 
	 * @param value
	 *            the gateway to set
	 */
	public void setGateway(String value) {
		// The reference is stored as given. Null is accepted here and only fails later, when a
		// required element is serialized.
		this.gateway = value;
	}

	/**
	 * Gets the netAddress.
	 * 
	 * Network address for which this rule should be applied (syntax e.g.
	 * 192.168.2.0)
	 * 
	 * @return the netAddress
	 */
	public String getNetAddress() {
		return this.netAddress;
	}

	/**
	 * Sets the netAddress.
	 * 
	 * Network address for which this rule should be applied (syntax e.g.
	 * 192.168.2.0)
	 * 
	 * @param value
	 *            the netAddress to set
	 */
	public void setNetAddress(String value) {
		this.netAddress = value;
	}

	/**
	 * Gets the netMask.
	 * 
	 * Network mask defining the network area to which this rule should be
	 * applied (syntax e.g. 255.255.255.0)
	 * 
	 * @return the netMask
	 */
	public String getNetMask() {
		return this.netMask;
	}

	/**
	 * Sets the netMask.
	 * 
	 * Network mask defining the network area to which this rule should be
	 * applied (syntax e.g. 255.255.255.0)
	 * 
	 * @param value
	 *            the netMask to set
	 */
	public void setNetMask(String value) {
		this.netMask = value;
	}

	/**
	 * Gets the default route flag.
	 * 
	 * Is this route valid as Default Route (if true it is interpreted as the
	 * default route and gets passed all data for unknown or implicit routes).
	 * 
	 * @return the defaultRoute
	 */
	public Boolean getDefaultRoute() {
		return this.defaultRoute;
	}

	/**
	 * Sets the default route flag.
	 * 
	 * Is this route valid as Default Route (if true it is interpreted as the
	 * default route and gets passed all data for unknown or implicit routes).
	 * 
	 * @param value
	 *            the defaultRoute to set
	 */
	public void setDefaultRoute(Boolean value) {
		this.defaultRoute = value;
	}

	/**
	 * Gets the metric value.
	 * 
	 * Additional metric information to define the rule to use in conflicting
	 * situations (smaller values are applied more often. The range of valid
	 * values is device specific but is typically 0 ... 30).
	 * 
	 * @return the metric
	 */
	public Integer getMetric() {
		return this.metric;
	}

	/**
	 * Sets the metric value.
	 * 
	 * Additional metric information to define the rule to use in conflicting
	 * situations (smaller values are applied more often. The range of valid
	 * values is device specific but is typically 0 ... 30).
	 * 
	 * @param value
	 *            the metric to set
	 */
	public void setMetric(Integer value) {
		this.metric = value;
	}

	/**
	 * Gets the gatewayIface.
	 * 
	 * Net interface to use for this rule (e.g. ETH0...).
	 * 
	 * @return the gatewayIface
	 */
	public String getGatewayIface() {
		return this.gatewayIface;
	}

	/**
	 * Sets the gatewayIface.
	 * 
	 * Net interface to use for this rule (e.g. ETH0...).
	 * 
	 * @param value
	 *            the gatewayIface to set
	 */
	public void setGatewayIface(String value) {
		this.gatewayIface = value;
	}

}
