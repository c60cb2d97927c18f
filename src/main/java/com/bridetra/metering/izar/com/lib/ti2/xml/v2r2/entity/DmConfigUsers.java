/*
 * Binds a list of user entries, each a user element directly under the root with no wrapper; an
 * empty or missing list is allowed.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigUsers")
@Order(
    elements = {"user"},
    attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigUsers {
                 
    @ElementList(entry = "user", inline = true, name = "user", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private List<DmUser> user;
    
    
    // Never returns null, because a missing list is replaced with a new empty one that later calls
    // keep returning.
    public List<DmUser> getUser() {
        if (user == null) {
            user = new ArrayList<DmUser>();
        }
        
        return user;
    }
    
    public void setUser(List<DmUser> value) {
        this.user = value;
    }
    
}
