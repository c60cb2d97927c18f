/*
 * Pairs a required SFTP server entry with an optional proxy server for a test upload, written in
 * that order. While DmSftpServer refers to a proxy only by an Integer id, this element can carry a
 * full DmProxyServer object beside it.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"sftpServer", "proxyServer"})
@Root(name = "DmSftpTestUpload")
public class DmSftpTestUpload {
    // Required. An upload test cannot be read or written without an sftpServer element.
    @Element(name = "sftpServer", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmSftpServer sftpServer = null;

    // Optional. It stays null when absent, so readers must check it before use.
    @Element(name = "proxyServer", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmProxyServer proxyServer = null;

    /**
     * Gets the value of the sftpServer property.
     *
     * @return {@link DmSftpServer }
     */
    public DmSftpServer getSftpServer() {
        // Null only when built in code and not yet set; writing then fails.
        return sftpServer;
    }

    /**
     * Sets the value of the sftpServer property.
     *
     * @param value
     */
    public void setSftpServer(DmSftpServer value) {
        // Stores the object itself, not a copy.
        this.sftpServer = value;
    }

    /**
     * Gets the value of the proxyServer property.
     *
     * @return {@link DmProxyServer }
     */
    public DmProxyServer getProxyServer() {
        return proxyServer;
    }

    /**
     * Sets the value of the proxyServer property.
     *
     * @param value
     */
    public void setProxyServer(DmProxyServer value) {
        // Passing null drops proxyServer from the next write.
        this.proxyServer = value;
    }
}
