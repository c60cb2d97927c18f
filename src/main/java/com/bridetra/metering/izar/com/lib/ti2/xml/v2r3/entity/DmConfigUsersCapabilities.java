package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * capacity must be present when reading and non-null when writing. The two lists may be absent.
 */
@Root(name = "DmConfigUsersCapabilities")
@Order(elements = { "capacity", "authenticationTypes", "roles" }, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigUsersCapabilities {

    // The Byte range is -128 to 127, so a larger capacity in the XML cannot be read.
    @Element(name = "capacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte capacity;
    @ElementList(entry = "authenticationTypes", inline = true, name = "authenticationTypes", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmAuthenticationType> authenticationTypes;
    @ElementList(entry = "roles", inline = true, name = "roles", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmRole> roles;

    public Byte getCapacity() {
        return capacity;
    }

    public void setCapacity(Byte value) {
        this.capacity = value;
    }

    // Creates the list on the first call and returns the same live instance afterwards. The same
    // applies to getRoles.
    public List<DmAuthenticationType> getAuthenticationTypes() {
        if (authenticationTypes == null) {
            authenticationTypes = new ArrayList<DmAuthenticationType>();
        }
        return this.authenticationTypes;
    }

    public void setAuthenticationTypes(List<DmAuthenticationType> value) {
        this.authenticationTypes = value;
    }

    public List<DmRole> getRoles() {
        if (roles == null) {
            roles = new ArrayList<DmRole>();
        }
        return this.roles;
    }

    public void setRoles(List<DmRole> value) {
        this.roles = value;
    }

}
