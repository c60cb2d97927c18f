package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Concentrator configuration in which every part is optional. An empty DmConfigDataConcentrator
 * element is valid input, and every getter except getProxyServers may return null.
 */
@Namespace(
    reference = "http://www.bridetra-metering.com/"
)
@Order(
    elements = {"networkInterfaces", "proxyServers", "timeSync", "extraService"},
    attributes = {}
)
@Root(
    name = "DmConfigDataConcentrator"
)
public class DmConfigDataConcentrator
{

    // A single nested element, unlike proxyServers, which is an inline list.
    @Element(
        name = "networkInterfaces",
        required = false
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private DmConfigNetworkInterfaces networkInterfaces;

    // Inline: each proxy server appears as its own "proxyServers" element with no wrapping list
    // element, so the plural name applies to each entry.
    @ElementList(
        inline = true,
        name = "proxyServers",
        entry = "proxyServers",
        required = false
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private List<DmConfigProxyServer> proxyServers;

    // Optional; a null value omits the timeSync element on write.
    @Element(
        name = "timeSync",
        required = false
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private DmConfigTimeSync timeSync;

    @Element(
        name = "extraService",
        required = false
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private DmConfigExtraService extraService;

    
    /**
     * Gets the value of the networkInterfaces property.
     * 
     * @return possible object is <code>DmConfigNetworkInterfaces</code>
     */
    public DmConfigNetworkInterfaces getNetworkInterfaces() {
        return networkInterfaces;
    }

    /**
     * Sets the given value to the <code>NetworkInterfaces</code> object.
     * 
     * @param value DmConfigNetworkInterfaces object to be set
     */
    public void setNetworkInterfaces(
        DmConfigNetworkInterfaces value) {
        this.networkInterfaces = value;
    }

    /**
     *     Gets the value of the proxyServers property.
     * 
     * <p>
     *     This accessor method returns a reference to the live list,
     *     not a snapshot. Therefore any modification you make to the
     *     returned list will be present inside this object.
     * 
     * <p>
     *     For example, to add a new item, do as follows:
     *     <PRE>
     *         getProxyServers().add(newItem);
     *     </PRE>
     * 
     * @return list of <code>DmConfigProxyServer</code>
     */
    public List<DmConfigProxyServer> getProxyServers() {
        // Returns the live list, created empty on first use.
        if(proxyServers == null) {
            proxyServers = new ArrayList<>();
        }
        return proxyServers;
    }

    /**
     * Sets the given list to the <code>ProxyServers</code> object.
     * 
     * @param value list of <code>DmConfigProxyServer</code>
     */
    public void setProxyServers(
        List<DmConfigProxyServer> value) {
        // Stores the reference; null is reset to an empty list on the next get.
        this.proxyServers = value;
    }

    /**
     * Gets the value of the timeSync property.
     * 
     * @return possible object is <code>DmConfigTimeSync</code>
     */
    public DmConfigTimeSync getTimeSync() {
        return timeSync;
    }

    /**
     * Sets the given value to the <code>TimeSync</code> object.
     * 
     * @param value DmConfigTimeSync object to be set
     */
    public void setTimeSync(
        DmConfigTimeSync value) {
        this.timeSync = value;
    }

    /**
     * Gets the value of the extraService property.
     * 
     * @return possible object is <code>DmConfigExtraService</code>
     */
    public DmConfigExtraService getExtraService() {
        return extraService;
    }

    /**
     * Sets the given value to the <code>ExtraService</code> object.
     * 
     * @param value DmConfigExtraService object to be set
     */
    public void setExtraService(
        DmConfigExtraService value) {
        this.extraService = value;
    }

}
