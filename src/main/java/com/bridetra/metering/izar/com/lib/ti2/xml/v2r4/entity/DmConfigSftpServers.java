package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The sFTP servers settings.
 *
 *
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
    attributes = {
    
    },
    elements = {
        "sftpServer"
    }
)
@Root(name = "DmConfigSftpServers")
public class DmConfigSftpServers {
    @ElementList(inline = true, name = "sftpServer", entry = "sftpServer", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmSftpServer> sftpServer;
    
    
    /**
     * Constructor.
     *
     */
    public DmConfigSftpServers() {
       //nothing to do
       }
    
    
    /**
     * In case there is no list of {@link #sftpServer} yet, initialize it with an empty one.
     *
     * @return The value of the {@link #sftpServer} field.
     */
    public List<DmSftpServer> getSftpServer() {
        // Lazy creation lets callers add sFTP servers directly to the returned list. The list is
        // optional in the XML, so a document without sftpServer entries leaves the field null
        // until this call.
        if (sftpServer == null) {
            sftpServer = new ArrayList<>();
        }
        return sftpServer;
    }

    /**
     * Sets the {@link #sftpServer} field.
     *
     * @param sftpServer_ The new value of the property.
     * @see #sftpServer
     */
    public void setSftpServer(List<DmSftpServer> sftpServer_) {
        // The caller's list is kept as it is, so later changes to it show up here.
        this.sftpServer = sftpServer_;
    }
}
