package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Both parts are optional, so an element with no children is valid.
 */
@Root(name = "DmConfigTimeSync")
@Order(elements = { "ntpServers", "gnssTimeSync" }, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigTimeSync {

    @ElementList(entry = "ntpServers", inline = true, name = "ntpServers", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmNtpServer> ntpServers;
    // Null means not stated, which is distinct from false.
    @Element(name = "gnssTimeSync", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean gnssTimeSync;

    // Returns the live list, created empty on the first call.
    public List<DmNtpServer> getNtpServers() {
        if (ntpServers == null) {
            ntpServers = new ArrayList<DmNtpServer>();
        }
        return this.ntpServers;
    }

    public void setNtpServers(List<DmNtpServer> value) {
        this.ntpServers = value;
    }

    public Boolean getGnssTimeSync() {
        return gnssTimeSync;
    }

    public void setGnssTimeSync(Boolean value) {
        this.gnssTimeSync = value;
    }

}
