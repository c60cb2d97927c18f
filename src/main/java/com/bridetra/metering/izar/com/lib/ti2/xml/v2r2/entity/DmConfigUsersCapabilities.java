/*
 * Carries the user management capabilities: capacity, supported authentication types and roles.
 * All three are required and written in that order, so a document missing any of them fails to
 * read.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigUsersCapabilities")
@Order(
    elements = {"capacity",
                "authenticationTypes",
                "roles"},
    attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigUsersCapabilities {
                 
    // Byte limits capacity to -128..127, and as a wrapper type it stays null until it is read or
    // set.
    @Element(name = "capacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private Byte capacity;
    @Element(name = "authenticationTypes", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private DmAuthenticationTypes authenticationTypes;
    // A null roles value makes serialisation fail, because the element is marked required.
    @Element(name = "roles", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private DmRoles roles;
    
    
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
    
    public DmRoles getRoles() {
        return roles;
    }
    
    public void setRoles(DmRoles value) {
        this.roles = value;
    }
    
}
