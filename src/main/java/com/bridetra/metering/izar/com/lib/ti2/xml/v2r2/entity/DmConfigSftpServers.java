/*
 * Binds repeated sftpServer elements that sit directly under the root with no wrapping element,
 * and the list may be missing entirely.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigSftpServers")
@Order(
    elements = {"sftpServer"},
    attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigSftpServers {
                 
    @ElementList(entry = "sftpServer", inline = true, name = "sftpServer", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private List<DmSftpServer> sftpServer;
    
    
    // On first access with no list read or set, this creates an empty one, so callers can add
    // servers straight to the returned live list.
    public List<DmSftpServer> getSftpServer() {
        if (sftpServer == null) {
            sftpServer = new ArrayList<DmSftpServer>();
        }
        
        return sftpServer;
    }
    
    public void setSftpServer(List<DmSftpServer> value) {
        this.sftpServer = value;
    }
    
}
