/*
 * Maps the TI2 config DNS-servers element to a list of DmDnsServer entries through Simple XML. The
 * getter creates the list on first use, so callers can add servers without a null check.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * TI2 - Config Dns Servers Definition
 *
 */
@Root(name = "DmConfigDnsServers")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
		attributes = {},
		elements = {"dnsServer"} 
)
public class DmConfigDnsServers {
	
    // An inline list, so each dnsServer entry sits directly under the root. It is optional, so
    // with no entries the field stays null until getDnsServer runs.
    @ElementList(entry = "dnsServer", inline = true, name = "dnsServer", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmDnsServer> dnsServer = null;

    /*
     * List of all active DNS servers configured
     */
    public List<DmDnsServer> getDnsServer() {
        if (dnsServer == null) {
            dnsServer = new ArrayList<DmDnsServer>();
        }
        return this.dnsServer;
    }

    public void setDnsServer(List<DmDnsServer> dnsServer) {
        this.dnsServer = dnsServer;
    }
}
