package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigNetworkInterfaces")
@Order(elements = { "lan", "wan", "wlan", "wwan", "routesV4", "routesV6", "fwActive", "fwV4Rules", "fwV6Rules",
        "jailActive", "jailRules", "dnsServers", "dnsDefaultDomain" }, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigNetworkInterfaces {

    // lan and wan both use DmLANInterface. Only the element name tells them apart, so renaming
    // either one changes which field a document fills.
    @Element(name = "lan", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmLANInterface lan;
    @Element(name = "wan", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmLANInterface wan;
    @Element(name = "wlan", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmWLANInterface wlan;
    @Element(name = "wwan", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmWWANInterface wwan;
    // Inline lists have no wrapper element: each route is its own routesV4 element directly under
    // the root. A document with no routesV4 elements leaves the field null rather than an empty
    // list.
    @ElementList(entry = "routesV4", inline = true, name = "routesV4", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmNetworkRouteV4> routesV4;
    @ElementList(entry = "routesV6", inline = true, name = "routesV6", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmNetworkRouteV6> routesV6;
    // Null means the element was absent, which is not the same as false. The getter passes the
    // null through unchanged.
    @Element(name = "fwActive", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean fwActive;
    @ElementList(entry = "fwV4Rules", inline = true, name = "fwV4Rules", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmFirewallRuleIpv4> fwV4Rules;
    @ElementList(entry = "fwV6Rules", inline = true, name = "fwV6Rules", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmFirewallRuleIpv6> fwV6Rules;
    @Element(name = "jailActive", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean jailActive;
    @ElementList(entry = "jailRules", inline = true, name = "jailRules", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmFirewallJail> jailRules;
    @ElementList(entry = "dnsServers", inline = true, name = "dnsServers", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmIp> dnsServers;
    @Element(name = "dnsDefaultDomain", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String dnsDefaultDomain;

    public DmLANInterface getLan() {
        return lan;
    }

    public void setLan(DmLANInterface value) {
        this.lan = value;
    }

    public DmLANInterface getWan() {
        return wan;
    }

    public void setWan(DmLANInterface value) {
        this.wan = value;
    }

    public DmWLANInterface getWlan() {
        return wlan;
    }

    public void setWlan(DmWLANInterface value) {
        this.wlan = value;
    }

    public DmWWANInterface getWwan() {
        return wwan;
    }

    public void setWwan(DmWWANInterface value) {
        this.wwan = value;
    }

    // Creates the list on the first call and returns that live instance, so callers add routes
    // through it. A null given to the setter is replaced here by a new empty list.
    public List<DmNetworkRouteV4> getRoutesV4() {
        if (routesV4 == null) {
            routesV4 = new ArrayList<DmNetworkRouteV4>();
        }
        return this.routesV4;
    }

    // Stores the given list itself, so later changes made to it also show up in this object.
    public void setRoutesV4(List<DmNetworkRouteV4> value) {
        this.routesV4 = value;
    }

    public List<DmNetworkRouteV6> getRoutesV6() {
        if (routesV6 == null) {
            routesV6 = new ArrayList<DmNetworkRouteV6>();
        }
        return this.routesV6;
    }

    public void setRoutesV6(List<DmNetworkRouteV6> value) {
        this.routesV6 = value;
    }

    public Boolean getFwActive() {
        return fwActive;
    }

    public void setFwActive(Boolean value) {
        this.fwActive = value;
    }

    public List<DmFirewallRuleIpv4> getFwV4Rules() {
        if (fwV4Rules == null) {
            fwV4Rules = new ArrayList<DmFirewallRuleIpv4>();
        }
        return this.fwV4Rules;
    }

    public void setFwV4Rules(List<DmFirewallRuleIpv4> value) {
        this.fwV4Rules = value;
    }

    public List<DmFirewallRuleIpv6> getFwV6Rules() {
        if (fwV6Rules == null) {
            fwV6Rules = new ArrayList<DmFirewallRuleIpv6>();
        }
        return this.fwV6Rules;
    }

    public void setFwV6Rules(List<DmFirewallRuleIpv6> value) {
        this.fwV6Rules = value;
    }

    public Boolean getJailActive() {
        return jailActive;
    }

    public void setJailActive(Boolean value) {
        this.jailActive = value;
    }

    public List<DmFirewallJail> getJailRules() {
        if (jailRules == null) {
            jailRules = new ArrayList<DmFirewallJail>();
        }
        return this.jailRules;
    }

    public void setJailRules(List<DmFirewallJail> value) {
        this.jailRules = value;
    }

    // The same lazy creation applies as for the route lists. Order in the list is the order in
    // which elements are written.
    public List<DmIp> getDnsServers() {
        if (dnsServers == null) {
            dnsServers = new ArrayList<DmIp>();
        }
        return this.dnsServers;
    }

    public void setDnsServers(List<DmIp> value) {
        this.dnsServers = value;
    }

    public String getDnsDefaultDomain() {
        return dnsDefaultDomain;
    }

    public void setDnsDefaultDomain(String value) {
        this.dnsDefaultDomain = value;
    }

}
