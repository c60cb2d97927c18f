package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Only capacity is required. The two type lists are inline, and either may be absent.
 */
@Root(name = "DmConfigProxyServersCapabilities")
@Order(elements = { "capacity", "authenticationTypes", "proxyTypes" }, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigProxyServersCapabilities {

    // This is a Byte, so the value read must lie between -128 and 127.
    @Element(name = "capacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte capacity;
    @ElementList(entry = "authenticationTypes", inline = true, name = "authenticationTypes", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmAuthenticationType> authenticationTypes;
    @ElementList(entry = "proxyTypes", inline = true, name = "proxyTypes", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmProxyType> proxyTypes;

    public Byte getCapacity() {
        return capacity;
    }

    public void setCapacity(Byte value) {
        this.capacity = value;
    }

    // Creates the list on the first call and returns the same instance afterwards, so changes made
    // through it are kept.
    public List<DmAuthenticationType> getAuthenticationTypes() {
        if (authenticationTypes == null) {
            authenticationTypes = new ArrayList<DmAuthenticationType>();
        }
        return this.authenticationTypes;
    }

    public void setAuthenticationTypes(List<DmAuthenticationType> value) {
        this.authenticationTypes = value;
    }

    public List<DmProxyType> getProxyTypes() {
        if (proxyTypes == null) {
            proxyTypes = new ArrayList<DmProxyType>();
        }
        return this.proxyTypes;
    }

    public void setProxyTypes(List<DmProxyType> value) {
        this.proxyTypes = value;
    }

}
