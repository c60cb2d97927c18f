/*
 * Holds DNS settings as two inline repeated elements, dnsOptions entries mapped to DmOption
 * objects and dnsServers entries holding plain text, written in that order.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes={}, elements={"dnsOptions", "dnsServers"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmDnsParameter")
public class DmDnsParameter {

	@Namespace(reference = "http://www.bridetra-metering.com/")
	@ElementList(entry = "dnsOptions", name = "dnsOptions", inline=true, required=false)
    private List<DmOption> dnsOptions;
	// Each dnsServers element carries one string value; with inline=true a document lists them as
	// sibling dnsServers elements, one per server entry.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@ElementList(entry = "dnsServers", name = "dnsServers", inline=true, required=false)
    private List<String> dnsServers;

    public List<DmOption> getDnsOptions() {
        if (dnsOptions == null) {
            dnsOptions = new ArrayList<DmOption>();
        }
        return this.dnsOptions;
    }

    public void setDnsOptions(List<DmOption> dnsOptions) {
        this.dnsOptions = dnsOptions;
    }

    // Lazily creates the list so callers can append servers directly; after setDnsServers(null)
    // the next call starts a fresh empty list.
    public List<String> getDnsServers() {
        if (dnsServers == null) {
            dnsServers = new ArrayList<String>();
        }
        return this.dnsServers;
    }

    public void setDnsServers(List<String> dnsServers) {
        this.dnsServers = dnsServers;
    }

}
