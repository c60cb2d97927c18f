package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Elements are written in this order, with single values and inline lists mixed. A field renamed
 * without updating this list breaks the mapping.
 */
@Order(elements={"hostName","interfaces","dnsParameter","ntpServers","proxyServer","dnsDefaultDomain","routes"}, attributes={})
@Root(name="DmConfigNetwork")
@Namespace(reference="http://www.bridetra-metering.com/")
public class DmConfigNetwork {

	/**
	 * Specifies the host name<br>
	 */
	@Element(required=false, name="hostName")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String hostName;

	/**
	 * Specifies the network interfaces<br>
	 */
	@ElementList(required=false, entry="interfaces", inline=true, name="interfaces")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmNetworkIface> interfaces;

	/**
	 * Specifies the dns settings<br>
	 */
	@Element(required=false, name="dnsParameter")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmDnsParameter dnsParameter;

	/**
	 * Specifies the ntp servers<br>
	 */
	@ElementList(required=false, entry="ntpServers", inline=true, name="ntpServers")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmNtpParameter> ntpServers;

	/**
	 * Specifies the proxy server settings<br>
	 */
	@Element(required=false, name="proxyServer")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmProxyParameters proxyServer;

	/**
	 * Specifies the default dns domain<br>
	 */
	@Element(required=false, name="dnsDefaultDomain")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String dnsDefaultDomain;

	/**
	 * Specifies the network routes<br>
	 */
	@ElementList(required=false, entry="routes", inline=true, name="routes")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmNetworkRoute> routes;

	/**
	 * Specifies the host name<br>
	 */
	/**
	 * Specifies the host name<br>
	 */
	public String getHostName() {
		return this.hostName;
	}

	/**
	 * Specifies the host name<br>
	 */
	public void setHostName(String value) { 
		this.hostName = value;
	}

	/**
	 * Specifies the network interfaces<br>
	 */
	/**
	 * Specifies the network interfaces<br>
	 */
	public List<DmNetworkIface> getInterfaces() {
		// Each interface is a repeated interfaces element with no wrapper. The list is created on
		// first access and returned as is, so adding to it changes the configuration.
		if (interfaces==null) { interfaces = new ArrayList<DmNetworkIface>(); }
		return interfaces;
	}

	/**
	 * Specifies the network interfaces<br>
	 */
	public void setInterfaces(List<DmNetworkIface> value) { 
		this.interfaces = value;
	}

	/**
	 * Specifies the dns settings<br>
	 */
	/**
	 * Specifies the dns settings<br>
	 */
	public DmDnsParameter getDnsParameter() {
		// Null when the dnsParameter element is absent, which is allowed.
		return this.dnsParameter;
	}

	/**
	 * Specifies the dns settings<br>
	 */
	public void setDnsParameter(DmDnsParameter value) { 
		this.dnsParameter = value;
	}

	/**
	 * Specifies the ntp servers<br>
	 */
	/**
	 * Specifies the ntp servers<br>
	 */
	public List<DmNtpParameter> getNtpServers() {
		// Created lazily like the other lists; entries keep the order in which they are read and
		// written.
		if (ntpServers==null) { ntpServers = new ArrayList<DmNtpParameter>(); }
		return ntpServers;
	}

	/**
	 * Specifies the ntp servers<br>
	 */
	public void setNtpServers(List<DmNtpParameter> value) { 
		this.ntpServers = value;
	}

	/**
	 * Specifies the proxy server settings<br>
	 */
	/**
	 * Specifies the proxy server settings<br>
	 */
	public DmProxyParameters getProxyServer() {
		// Null when no proxyServer element is present.
		return this.proxyServer;
	}

	/**
	 * Specifies the proxy server settings<br>
	 */
	public void setProxyServer(DmProxyParameters value) { 
		this.proxyServer = value;
	}

	/**
	 * Specifies the default dns domain<br>
	 */
	/**
	 * Specifies the default dns domain<br>
	 */
	public String getDnsDefaultDomain() {
		return this.dnsDefaultDomain;
	}

	/**
	 * Specifies the default dns domain<br>
	 */
	public void setDnsDefaultDomain(String value) { 
		this.dnsDefaultDomain = value;
	}

	/**
	 * Specifies the network routes<br>
	 */
	/**
	 * Specifies the network routes<br>
	 */
	public List<DmNetworkRoute> getRoutes() {
		// Routes keep the order in which they appear in the XML; an empty list writes no routes
		// element.
		if (routes==null) { routes = new ArrayList<DmNetworkRoute>(); }
		return routes;
	}

	/**
	 * Specifies the network routes<br>
	 */
	public void setRoutes(List<DmNetworkRoute> value) { 
		// Null resets the list; the getter recreates an empty one.
		this.routes = value;
	}
}
