/*
 * Describes what a device reports about SFTP server support: how many servers it holds, which
 * authentication and proxy types it offers, a host key count and a verbose flag. Simple XML writes
 * the five children in the listed order. Only capacity and authenticationTypes must be present
 * when reading.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigSftpServersCapabilities")
@Order(
    elements = {"capacity",
                "authenticationTypes",
                "hostKeys",
                "proxyTypes",
                "verbose"},
    attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigSftpServersCapabilities {
                 
    // A Java Byte holds -128 to 127, so a capacity such as 200 cannot be stored here. The element
    // is required, so a document without it fails to read, and a null value fails to write.
    @Element(name = "capacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private Byte capacity;
    @Element(name = "authenticationTypes", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private DmAuthenticationTypes authenticationTypes;
    // These optional children stay null when the document leaves them out, so check hostKeys,
    // proxyTypes and verbose for null before unboxing them.
    @Element(name = "hostKeys", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private Byte hostKeys;
    @Element(name = "proxyTypes", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private DmProxyTypes proxyTypes;
    @Element(name = "verbose", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private Boolean verbose;
    
    
    public Byte getCapacity() {
        return capacity;
    }
    
    public void setCapacity(Byte value) {
        this.capacity = value;
    }
    
    public DmAuthenticationTypes getAuthenticationTypes() {
        return authenticationTypes;
    }
    
    public void setAuthenticationTypes(DmAuthenticationTypes value) {
        this.authenticationTypes = value;
    }
    
    public Byte getHostKeys() {
        return hostKeys;
    }
    
    public void setHostKeys(Byte value) {
        this.hostKeys = value;
    }
    
    public DmProxyTypes getProxyTypes() {
        return proxyTypes;
    }
    
    public void setProxyTypes(DmProxyTypes value) {
        this.proxyTypes = value;
    }
    
    public Boolean getVerbose() {
        return verbose;
    }
    
    public void setVerbose(Boolean value) {
        this.verbose = value;
    }
    
}
