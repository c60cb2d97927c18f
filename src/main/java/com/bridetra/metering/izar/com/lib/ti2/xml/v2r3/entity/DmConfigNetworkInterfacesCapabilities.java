package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Every scalar here is required. Reading a document that lacks any of them fails, and writing
 * while any of them is null fails too. Only types may be left out.
 */
@Root(name = "DmConfigNetworkInterfacesCapabilities")
@Order(elements = { "types", "ipv4", "ipv6", "allowRoutes", "routesCapacity", "dnsCapacity", "allowFw", "fwCapacity",
        "allowJailServices" }, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigNetworkInterfacesCapabilities {

    @ElementList(entry = "types", inline = true, name = "types", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmNetworkInterfaceType> types;
    @Element(name = "ipv4", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean ipv4;
    @Element(name = "ipv6", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean ipv6;
    @Element(name = "allowRoutes", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowRoutes;
    // Byte holds -128 to 127. A capacity above 127 in the XML cannot be read into this field. The
    // same range applies to dnsCapacity and fwCapacity.
    @Element(name = "routesCapacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte routesCapacity;
    @Element(name = "dnsCapacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte dnsCapacity;
    @Element(name = "allowFw", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowFw;
    @Element(name = "fwCapacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte fwCapacity;
    @Element(name = "allowJailServices", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowJailServices;

    // An absent types element leaves the field null until this call replaces it with an empty live
    // list.
    public List<DmNetworkInterfaceType> getTypes() {
        if (types == null) {
            types = new ArrayList<DmNetworkInterfaceType>();
        }
        return this.types;
    }

    public void setTypes(List<DmNetworkInterfaceType> value) {
        this.types = value;
    }

    public Boolean getIpv4() {
        return ipv4;
    }

    public void setIpv4(Boolean value) {
        this.ipv4 = value;
    }

    public Boolean getIpv6() {
        return ipv6;
    }

    public void setIpv6(Boolean value) {
        this.ipv6 = value;
    }

    public Boolean getAllowRoutes() {
        return allowRoutes;
    }

    public void setAllowRoutes(Boolean value) {
        this.allowRoutes = value;
    }

    public Byte getRoutesCapacity() {
        return routesCapacity;
    }

    public void setRoutesCapacity(Byte value) {
        this.routesCapacity = value;
    }

    public Byte getDnsCapacity() {
        return dnsCapacity;
    }

    public void setDnsCapacity(Byte value) {
        this.dnsCapacity = value;
    }

    public Boolean getAllowFw() {
        return allowFw;
    }

    public void setAllowFw(Boolean value) {
        this.allowFw = value;
    }

    public Byte getFwCapacity() {
        return fwCapacity;
    }

    public void setFwCapacity(Byte value) {
        this.fwCapacity = value;
    }

    public Boolean getAllowJailServices() {
        return allowJailServices;
    }

    public void setAllowJailServices(Boolean value) {
        this.allowJailServices = value;
    }

}
