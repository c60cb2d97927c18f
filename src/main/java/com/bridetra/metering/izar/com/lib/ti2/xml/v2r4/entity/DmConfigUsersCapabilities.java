/*
 * Maps a DmConfigUsersCapabilities element holding a capacity number plus nested
 * authentication-type and role objects. They are written in the order capacity,
 * authenticationTypes, roles.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmConfigUsersCapabilities")
@Order(attributes = {}, elements = {"capacity", "authenticationTypes", "roles" })
public class DmConfigUsersCapabilities {

    // All three elements are required, so a document lacking any of them fails to read rather than
    // leaving the field null.
    @Element(name = "capacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer capacity;

    @Element(name = "authenticationTypes", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmAuthenticationTypes authenticationTypes;

    @Element(name = "roles", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmRoles roles;


    // Returns the boxed value, which stays null on an instance built in code until setCapacity is
    // called. Unboxing it then throws NullPointerException.
    public Integer getCapacity() {
        return capacity;
    }


    public void setCapacity(Integer newCapacity) {
        this.capacity = newCapacity;
    }


    public DmAuthenticationTypes getAuthenticationTypes() {
        return authenticationTypes;
    }


    public void setAuthenticationTypes(DmAuthenticationTypes newAuthenticationTypes) {
        this.authenticationTypes = newAuthenticationTypes;
    }


    public DmRoles getRoles() {
        return roles;
    }


    public void setRoles(DmRoles newRoles) {
        this.roles = newRoles;
    }

}
