/*
 * Wraps a configuration's proxy server entries for Simple XML binding, each written as an inline
 * proxyServer element under the root; the list may be empty or absent.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes = {}, elements = {"proxyServer"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmConfigProxyServers")
public class DmConfigProxyServers {

	@ElementList(entry = "proxyServer", inline = true, required = false, name = "proxyServer")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmProxyServer> proxyServer;

	// Creates an empty list on first access, so additions through the result are kept.
	public List<DmProxyServer> getProxyServer() {
		if (proxyServer == null) {
			proxyServer = new ArrayList<>();
		}
		return proxyServer;
	}

	public void setProxyServer(List<DmProxyServer> values) {
		this.proxyServer = values;
	}

}
