/*
 * Implements ProxySelector over one shared, mutable list of proxies. Any URI containing
 * "codemeter", ignoring case, gets only the last proxy, and every other URI gets a copy of the
 * whole list.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.proxy;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class CustomProxySelector extends ProxySelector {

    public static final CustomProxySelector INSTANCE = new CustomProxySelector();

    private static final Logger LOG = LoggerFactory.getLogger(CustomProxySelector.class);

    private static final String CODEMETER = "codemeter";

    private final List<Proxy> proxyList = new ArrayList<>();

    private CustomProxySelector() {
    }

    /**
     * Returns the live list, not a copy; proxies are configured by adding to it, and select reads
     * it on every call.
     */
    public List<Proxy> getProxyList() {
        return proxyList;
    }

    @Override
    public List<Proxy> select(URI uri) {
        List<Proxy> proxies;
        if (StringUtils.containsIgnoreCase(uri.toString(), CODEMETER)) {
            // Codemeter requests use only the last list-entry.
            proxies = new ArrayList<>();
            // Needs at least one configured proxy; with an empty list, get(-1) throws
            // IndexOutOfBoundsException.
            proxies.add(proxyList.get(proxyList.size() - 1));
        } else {
            // Each call gets a fresh copy, so callers cannot change proxyList through the returned
            // list.
            proxies = new ArrayList<>(proxyList);
        }
        return proxies;
    }

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException e) {
        LOG.error("Connection to " + uri + " failed.");
    }

}
