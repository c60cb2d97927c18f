/*
 * Describes the IZAR network connections as an XML element for the Simple framework. It holds two
 * optional single connections of type DmMqttConnection, production and management, followed by any
 * number of DmFtpConnection entries. The single connections are returned as stored and may be
 * null, while the FTP list getter creates an empty list on first use.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigIzarNetConnection")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "productionConnection", "managementConnection", "ftpConnections" }, attributes = {})
public class DmConfigIzarNetConnection {

    // Optional: a null value writes no productionConnection element, and an absent one on read
    // leaves the field null.
    @Element(name = "productionConnection", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmMqttConnection              productionConnection;

    @Element(name = "managementConnection", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmMqttConnection              managementConnection;

    // Inline list, so its entries appear as repeated ftpConnections elements after the two
    // connections, as @Order requires.
    @ElementList(name = "ftpConnections", entry = "ftpConnections", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmFtpConnection>         ftpConnections;

    /**
     * @return the productionConnection
     */
    public DmMqttConnection getProductionConnection() {
        return productionConnection;
    }

    /**
     * @param value the productionConnection to set
     */
    public void setProductionConnection(DmMqttConnection value) {
        productionConnection = value;
    }

    /**
     * @return the managementConnection
     */
    public DmMqttConnection getManagementConnection() {
        return managementConnection;
    }

    /**
     * @param value the managementConnection to set
     */
    public void setManagementConnection(DmMqttConnection value) {
        managementConnection = value;
    }

    /**
     * @return the ftpConnections
     */
    public List<DmFtpConnection> getFtpConnections() {
        // Created lazily and kept, so getFtpConnections().add(...) alters this object.
        if (ftpConnections == null) {
            ftpConnections = new ArrayList<>();
        }
        return ftpConnections;
    }

    /**
     * @param value the ftpConnections to set
     */
    public void setFtpConnections(List<DmFtpConnection> value) {
        ftpConnections = value;
    }

}
