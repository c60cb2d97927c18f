package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * host, port and type must be present. authentication and both filter lists may be absent.
 */
@Root(name = "DmConfigProxyServer")
@Order(elements = { "host", "port", "type", "authentication", "inclusions", "exclusions" }, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigProxyServer {

    @Element(name = "host", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmHost host;
    // No range is checked here. Any integer in the XML is taken as is, including 0 or values above
    // 65535.
    @Element(name = "port", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer port;
    @Element(name = "type", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmProxyType type;
    @Element(name = "authentication", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmAuthentication authentication;
    // Each inclusion is a separate inclusions element with text content; exclusions work the same
    // way. The strings are not parsed here.
    @ElementList(entry = "inclusions", inline = true, name = "inclusions", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<String> inclusions;
    @ElementList(entry = "exclusions", inline = true, name = "exclusions", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<String> exclusions;

    public DmHost getHost() {
        return host;
    }

    public void setHost(DmHost value) {
        this.host = value;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer value) {
        this.port = value;
    }

    public DmProxyType getType() {
        return type;
    }

    public void setType(DmProxyType value) {
        this.type = value;
    }

    public DmAuthentication getAuthentication() {
        return authentication;
    }

    public void setAuthentication(DmAuthentication value) {
        this.authentication = value;
    }

    // Returns the live list, creating it on the first call, so additions go straight into this
    // object.
    public List<String> getInclusions() {
        if (inclusions == null) {
            inclusions = new ArrayList<String>();
        }
        return this.inclusions;
    }

    public void setInclusions(List<String> value) {
        this.inclusions = value;
    }

    public List<String> getExclusions() {
        if (exclusions == null) {
            exclusions = new ArrayList<String>();
        }
        return this.exclusions;
    }

    public void setExclusions(List<String> value) {
        this.exclusions = value;
    }

}
