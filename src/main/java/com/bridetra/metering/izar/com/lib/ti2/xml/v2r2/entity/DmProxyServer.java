/*
 * Maps a proxy server entry with required id, host, port and type children, written in that order,
 * followed by an optional authentication child. host and authentication are nested mapped objects
 * whose types are also used by DmMqttServer.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmProxyServer")
@Order(elements = {"id", "host", "port", "type", "authentication"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmProxyServer {

    // A Byte, so an id outside -128..127 fails to convert on read.
    @Element(name = "id", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte id;
    @Element(name = "host", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmHost host;
    // Required here, unlike the optional port in DmMqttServer, so reading fails without it. The
    // Integer holds the number without any range check.
    @Element(name = "port", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer port;
    @Element(name = "type", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmProxyType type;
    // Null when the authentication child is absent; the element is then omitted on write.
    @Element(name = "authentication", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmAuthentication authentication;

    // getter and setter

    public Byte getId() {
        return id;
    }

    public void setId(Byte value) {
        this.id = value;
    }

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

}
