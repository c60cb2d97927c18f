/*
 * Maps a DmMqttServer element to and from XML through the Simple XML framework, which reads and
 * writes the annotated fields directly and emits the children in the @Order sequence. Five
 * children (id, host, clientUid, customerUid, authentication) are required and four (port,
 * hostCertPEM, proxy, verbose) are optional. host and authentication are nested mapped objects.
 * The getters and setters only store and return values and do no checks.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmMqttServer")
@Order(elements = {"id", "host", "clientUid", "customerUid", "authentication", "port", "hostCertPEM", "proxy", "verbose"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmMqttServer {

    // Required, so reading an element without id fails. Being a Byte, it only holds -128..127, so
    // a larger number in the XML fails to convert.
    @Element(name = "id", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte id;
    @Element(name = "host", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmHost host;
    @Element(name = "clientUid", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String clientUid;
    @Element(name = "customerUid", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String customerUid;
    @Element(name = "authentication", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmAuthentication authentication;
    // The optional fields from here on stay null when their child is absent from the XML, and a
    // null one is left out when writing.
    @Element(name = "port", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer port;
    // Kept as plain text; nothing in this class parses or checks its content.
    @Element(name = "hostCertPEM", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String hostCertPEM;
    // Holds a Byte number, not a nested DmProxyServer object.
    @Element(name = "proxy", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte proxy;
    // A Boolean rather than a boolean, so null (absent) is distinct from false; unboxing it
    // without a null check throws.
    @Element(name = "verbose", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean verbose;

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

    public String getClientUid() {
        return clientUid;
    }

    public void setClientUid(String value) {
        this.clientUid = value;
    }

    public String getCustomerUid() {
        return customerUid;
    }

    public void setCustomerUid(String value) {
        this.customerUid = value;
    }

    public DmAuthentication getAuthentication() {
        return authentication;
    }

    public void setAuthentication(DmAuthentication value) {
        this.authentication = value;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer value) {
        this.port = value;
    }

    public String getHostCertPEM() {
        return hostCertPEM;
    }

    public void setHostCertPEM(String value) {
        this.hostCertPEM = value;
    }

    public Byte getProxy() {
        return proxy;
    }

    public void setProxy(Byte value) {
        this.proxy = value;
    }

    public Boolean getVerbose() {
        return verbose;
    }

    public void setVerbose(Boolean value) {
        this.verbose = value;
    }

}
