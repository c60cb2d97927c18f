package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Maps DmDnsParameter: two optional inline lists, written as dnsOptions followed by dnsServers.
 * Missing elements leave the lists null until a getter creates them.
 */
@Root(name = "DmDnsParameter")
@Order(elements = {"dnsOptions", "dnsServers"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDnsParameter {

    @ElementList(name = "dnsOptions", entry = "dnsOptions", required = false, inline = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmOption> dnsOptions;

    // Each server is one dnsServers element holding a plain string. No address format is checked
    // here.
    @ElementList(name = "dnsServers", entry = "dnsServers", required = false, inline = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<String> dnsServers;

    /**
     * Gets the value of the dnsOptions property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDnsOptions().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmOption }
     * </p>
     *
     * @return returns the list of DNS options.
     */
    public List<DmOption> getDnsOptions() {
        // Never returns null. The returned list is the live field, so additions are written out
        // with this object.
        if (dnsOptions == null) {
            dnsOptions = new ArrayList<>();
        }
        return this.dnsOptions;
    }

    /**
     * Sets the value of the dnsOptions property.
     *
     * @param dnsOptions the list of DNS options
     */
    public void setDnsOptions(List<DmOption> dnsOptions) {
        this.dnsOptions = dnsOptions;
    }

    /**
     * Gets the value of the dnsServers property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDnsServers().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * </p>
     *
     * @return returns the list of DNS servers
     */
    public List<String> getDnsServers() {
        if (dnsServers == null) {
            dnsServers = new ArrayList<>();
        }
        return this.dnsServers;
    }

    /**
     * Sets the value of the dnsServers property.
     *
     * @param dnsServers the list of DNS servers
     */
    public void setDnsServers(List<String> dnsServers) {
        this.dnsServers = dnsServers;
    }

}
