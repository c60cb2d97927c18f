/*
 * Describes one network interface as a DmNetworkIface element whose values are all child elements,
 * written in the @Order sequence. name and enabled are required, so input lacking either cannot be
 * read. alias, the DHCP flag, address, mask and the nested DmWLanOptions and DmCellularWanOptions
 * blocks are optional. The class only stores values and does not check that ipAddr or ipMask hold
 * valid addresses or that they agree with dhcpEnabled.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmNetworkIface")
@Namespace(reference = "http://www.vendor.example/")
@Order(attributes = {},
        elements = {"name", "alias", "enabled", "dhcpEnabled", "ipAddr", "ipMask", "wlanOptions",
                "cellularWanOptions"})
public class DmNetworkIface {

    @Element(name = "name", required = true)
    @Namespace(reference = "http://www.vendor.example/")
    private String name;
    @Element(name = "alias", required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private String alias;
    // Boxed Boolean read from the element text; because it is required, it is not null after a
    // successful read, though the setter can still set null.
    @Element(name = "enabled", required = true)
    @Namespace(reference = "http://www.vendor.example/")
    private Boolean enabled;
    @Element(name = "dhcpEnabled", required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private Boolean dhcpEnabled;
    // Address and mask are kept as plain strings in whatever notation the input uses.
    @Element(name = "ipAddr", required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private String ipAddr;
    @Element(name = "ipMask", required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private String ipMask;
    // Nested option blocks: both may be present or absent, as nothing here ties them to the kind
    // of interface.
    @Element(name = "wlanOptions", required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private DmWLanOptions wlanOptions;
    @Element(name = "cellularWanOptions", required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private DmCellularWanOptions cellularWanOptions;


    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getAlias() {
        return this.alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }


    public Boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }


    public Boolean getDhcpEnabled() {
        return this.dhcpEnabled;
    }

    public void setDhcpEnabled(Boolean dhcpEnabled) {
        this.dhcpEnabled = dhcpEnabled;
    }


    public String getIpAddr() {
        return this.ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }


    public String getIpMask() {
        return this.ipMask;
    }

    public void setIpMask(String ipMask) {
        this.ipMask = ipMask;
    }


    public DmWLanOptions getWlanOptions() {
        return this.wlanOptions;
    }

    public void setWlanOptions(DmWLanOptions wlanOptions) {
        this.wlanOptions = wlanOptions;
    }


    public DmCellularWanOptions getCellularWanOptions() {
        return this.cellularWanOptions;
    }

    public void setCellularWanOptions(DmCellularWanOptions cellularWanOptions) {
        this.cellularWanOptions = cellularWanOptions;
    }

}
