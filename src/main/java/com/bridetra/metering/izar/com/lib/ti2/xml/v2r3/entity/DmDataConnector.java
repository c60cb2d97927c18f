/*
 * Groups two optional connector settings, an MQTT connector and a file-server connector, into one
 * XML element with no attributes. Nothing in this class selects between them, so a document may
 * hold either, both or neither.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = {
        "g5Mqtt",
        "fileServer"
})
@Root(name = "DmDataConnector")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDataConnector {

    // This element is optional; the getter returns null when no g5Mqtt element was present, and
    // the same holds for fileServer.
    @Element(name = "g5Mqtt", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDataConnectorG5Mqtt g5Mqtt;
    @Element(name = "fileServer", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDataConnectorFileServer fileServer;

    /**
     * 
     * @return
     *     The g5Mqtt
     */
    public DmDataConnectorG5Mqtt getG5Mqtt() {
        return g5Mqtt;
    }

    /**
     * 
     * @param g5Mqtt
     *     The g5Mqtt
     */
    public void setG5Mqtt(DmDataConnectorG5Mqtt g5Mqtt) {
        this.g5Mqtt = g5Mqtt;
    }

    /**
     * 
     * @return
     *     The fileServer
     */
    public DmDataConnectorFileServer getFileServer() {
        return fileServer;
    }

    /**
     * 
     * @param fileServer
     *     The fileServer
     */
    public void setFileServer(DmDataConnectorFileServer fileServer) {
        this.fileServer = fileServer;
    }

}
