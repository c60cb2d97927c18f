package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The proxy servers settings.
 *
 *
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
    attributes = {
    
    },
    elements = {
        "proxyServer"
    }
)
@Root(name = "DmConfigProxyServers")
public class DmConfigProxyServers {
    @ElementList(inline = true, name = "proxyServer", entry = "proxyServer", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmProxyServer> proxyServer;
    
    
    /**
     * Constructor.
     *
     */
    public DmConfigProxyServers() {
       //nothing to do
       }
    
    
    /**
     * In case there is no list of {@link #proxyServer} yet, initialize it with an empty one.
     *
     * @return The value of the {@link #proxyServer} field.
     */
    public List<DmProxyServer> getProxyServer() {
        // Lazy creation lets callers add proxy servers directly to the returned list. The list is
        // optional in the XML, so reading a document without proxyServer entries leaves the field
        // null until this call.
        if (proxyServer == null) {
            proxyServer = new ArrayList<>();
        }
        return proxyServer;
    }

    /**
     * Sets the {@link #proxyServer} field.
     *
     * @param proxyServer_ The new value of the property.
     * @see #proxyServer
     */
    public void setProxyServer(List<DmProxyServer> proxyServer_) {
        // The caller's list is kept as it is, so later changes to it show up here.
        this.proxyServer = proxyServer_;
    }
}
