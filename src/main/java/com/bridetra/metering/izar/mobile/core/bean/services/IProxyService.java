/*
 * Declares the proxy contract for network access. It yields a java.net.Proxy for a network zone
 * and entry index, exposes host, port and PasswordAuthentication, and tests connectivity with
 * given NetworkParameter values. Callers can report the zone and proxy type that last succeeded
 * through notifySuccess.
 */
package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumNetworkZone;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.NetworkParameter;

import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.util.List;

public interface IProxyService {

	Proxy getProxy(EnumNetworkZone networkZone, int proxyEntry);

	int getProxyPort();

	String getProxyHost();

	boolean testHttpConnection(NetworkParameter parameters);

	/**
	 * Takes a list of host URLs to assess besides the parameters, and returns one boolean for the
	 * whole test.
	 */
	boolean testConnections(NetworkParameter parameters, List<String> assessHostUrls);

	void notifySuccess(EnumNetworkZone lastUsedNetworkZone, Proxy.Type lastUsedProxyType);

	PasswordAuthentication getProxyAuthentication();
}
