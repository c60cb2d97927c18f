package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Wrapper for zero or more dnsServer elements, each written directly under DmConfigDnsServers
 * since the list is inline.
 */
@Root(name = "DmConfigDnsServers")
@Order(elements = "dnsServer")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigDnsServers {

    @ElementList(name = "dnsServer", required = false, inline = true, entry = "dnsServer")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmDnsServer> dnsServer;

    /**
     * Gets the value of the dnsServer property.
     *
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     *
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDnsServer().add(newItem);
     * </pre>
     *
     *
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link DmDnsServer }
     */
    public List<DmDnsServer> getDnsServer() {
        // The getter creates an empty list on first use, so it never returns null. A null or empty
        // list writes no dnsServer elements.
        if (dnsServer == null) {
            dnsServer = new ArrayList<DmDnsServer>();
        }
        return this.dnsServer;
    }

    public void setDnsServer(List<DmDnsServer> value) {
        this.dnsServer = value;
    }

}
