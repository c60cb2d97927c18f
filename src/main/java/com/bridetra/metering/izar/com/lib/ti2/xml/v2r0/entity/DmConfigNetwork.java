/*
 * Models network settings as a DmConfigNetwork XML element for the Simple framework. Single values
 * (host name, DNS parameters, proxy, default DNS domain) are optional elements and are returned as
 * stored, possibly null. Repeated values (interfaces, NTP servers, routes) are optional inline
 * lists; their getters replace a null field with a new empty list and keep it. @Order places the
 * lists among the single values, so on output the interfaces follow hostName and the routes come
 * last.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigNetwork")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "hostName", "interfaces", "dnsParameter", "ntpServers", "proxyServer", "dnsDefaultDomain", "routes" }, attributes = {})
public class DmConfigNetwork {

    // Optional; every member of this class has required false, so an empty DmConfigNetwork element
    // reads without error.
    @Element(name = "hostName", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String                       hostName;

    // Inline: each interface is its own interfaces element directly under the root, with no
    // wrapper element around them.
    @ElementList(name = "interfaces", entry = "interfaces", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmNetworkIface>         interfaces;

    @Element(name = "dnsParameter", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDnsParameter               dnsParameter;

    // The element name is ntpServers but the entries are DmNtpParameter objects; they fill the
    // list in the order they are read.
    @ElementList(name = "ntpServers", entry = "ntpServers", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmNtpParameter>         ntpServers;

    @Element(name = "proxyServer", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmProxyParameters            proxyServer;

    @Element(name = "dnsDefaultDomain", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String                       dnsDefaultDomain;

    // Last in @Order, so the routes are written after dnsDefaultDomain.
    @ElementList(name = "routes", entry = "routes", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmNetworkRoute>         routes;

    /**
     * @return the hostName
     */
    public String getHostName() {
        return hostName;
    }

    /**
     * @param value the hostName to set
     */
    public void setHostName(String value) {
        hostName = value;
    }

    /**
     * @return the interfaces
     */
    public List<DmNetworkIface> getInterfaces() {
        // Null after a read with no interfaces entries; the empty list is stored so that additions
        // made through this getter persist.
        if (interfaces == null) {
            interfaces = new ArrayList<>();
        }
        return interfaces;
    }

    /**
     * @param value the interfaces to set
     */
    public void setInterfaces(List<DmNetworkIface> value) {
        // Keeps the given reference, so later changes to the caller's list show up here and in
        // serialized output.
        interfaces = value;
    }

    /**
     * @return the dnsParameter
     */
    public DmDnsParameter getDnsParameter() {
        return dnsParameter;
    }

    /**
     * @param value the dnsParameter to set
     */
    public void setDnsParameter(DmDnsParameter value) {
        dnsParameter = value;
    }

    /**
     * @return the ntpServers
     */
    public List<DmNtpParameter> getNtpServers() {
        if (ntpServers == null) {
            ntpServers = new ArrayList<>();
        }
        return ntpServers;
    }

    /**
     * @param value the ntpServers to set
     */
    public void setNtpServers(List<DmNtpParameter> value) {
        ntpServers = value;
    }

    /**
     * @return the proxyServer
     */
    public DmProxyParameters getProxyServer() {
        return proxyServer;
    }

    /**
     * @param value the proxyServer to set
     */
    public void setProxyServer(DmProxyParameters value) {
        proxyServer = value;
    }

    /**
     * @return the dnsDefaultDomain
     */
    public String getDnsDefaultDomain() {
        return dnsDefaultDomain;
    }

    /**
     * @param value the dnsDefaultDomain to set
     */
    public void setDnsDefaultDomain(String value) {
        dnsDefaultDomain = value;
    }

    /**
     * @return the routes
     */
    public List<DmNetworkRoute> getRoutes() {
        // Same pattern as the other list getters: the list is created once and the same instance
        // is returned after that.
        if (routes == null) {
            routes = new ArrayList<>();
        }
        return routes;
    }

    /**
     * @param value the routes to set
     */
    public void setRoutes(List<DmNetworkRoute> value) {
        routes = value;
    }

}
