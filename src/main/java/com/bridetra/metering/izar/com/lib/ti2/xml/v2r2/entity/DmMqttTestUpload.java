/*
 * Wraps one required DmMqttServer and an optional DmProxyServer into a single DmMqttTestUpload
 * element, written in that order by the Simple XML framework. The class only holds the two
 * references and performs no validation.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmMqttTestUpload")
@Order(elements = {"mqttServer", "proxyServer"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmMqttTestUpload {

    @Element(name = "mqttServer", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmMqttServer mqttServer;
    // Null when the proxyServer child is absent, and the framework omits it on write.
    @Element(name = "proxyServer", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmProxyServer proxyServer;

    // getter and setter

    public DmMqttServer getMqttServer() {
        return mqttServer;
    }

    public void setMqttServer(DmMqttServer value) {
        this.mqttServer = value;
    }

    public DmProxyServer getProxyServer() {
        return proxyServer;
    }

    public void setProxyServer(DmProxyServer value) {
        this.proxyServer = value;
    }

}
