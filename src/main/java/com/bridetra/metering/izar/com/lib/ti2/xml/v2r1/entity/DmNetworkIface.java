/*
 * Describes one network interface as child elements mapped by the Simple XML framework. The name
 * and enabled flag are required. The alias, DHCP flag, address and mask are optional, as are the
 * nested wlanOptions and cellularWanOptions objects, which their own classes write. Address and
 * mask are kept as plain strings with no format check here. Nothing links dhcpEnabled to whether
 * ipAddr and ipMask are present.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmNetworkIface")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"name", "alias", "enabled", "dhcpEnabled", "ipAddr", "ipMask", "wlanOptions", "cellularWanOptions"})
public class DmNetworkIface {

    @Element(name = "name", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String name;

    @Element(name = "alias", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String alias;

    // Required and boxed: an instance built in code has null here until setEnabled is called, and
    // writing it in that state fails rather than defaulting to false.
    @Element(name = "enabled", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean enabled;

    // Optional and boxed, so absent input gives null, which callers must tell apart from false.
    @Element(name = "dhcpEnabled", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean dhcpEnabled;

    // Stored as text exactly as read, so both address and mask formats pass through unchanged.
    @Element(name = "ipAddr", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String ipAddr;

    @Element(name = "ipMask", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String ipMask;

    // Both nested option objects are optional and independent, so an interface may carry one, both
    // or neither.
    @Element(name = "wlanOptions", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmWLanOptions wlanOptions;

    @Element(name = "cellularWanOptions", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmCellularWanOptions cellularWanOptions;

    public DmNetworkIface() { }

    public String getName() {
        return this.name;
    }

    public void setName(String newValue) {
        this.name = newValue;
    }

    public String getAlias() {
        return this.alias;
    }

    public void setAlias(String newValue) {
        this.alias = newValue;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(Boolean newValue) {
        this.enabled = newValue;
    }

    public Boolean getDhcpEnabled() {
        return this.dhcpEnabled;
    }

    public void setDhcpEnabled(Boolean newValue) {
        this.dhcpEnabled = newValue;
    }

    public String getIpAddr() {
        return this.ipAddr;
    }

    public void setIpAddr(String newValue) {
        this.ipAddr = newValue;
    }

    public String getIpMask() {
        return this.ipMask;
    }

    public void setIpMask(String newValue) {
        this.ipMask = newValue;
    }

    public DmWLanOptions getWlanOptions() {
        return this.wlanOptions;
    }

    public void setWlanOptions(DmWLanOptions newValue) {
        this.wlanOptions = newValue;
    }

    public DmCellularWanOptions getCellularWanOptions() {
        return this.cellularWanOptions;
    }

    public void setCellularWanOptions(DmCellularWanOptions newValue) {
        this.cellularWanOptions = newValue;
    }

} // DmNetworkIface
