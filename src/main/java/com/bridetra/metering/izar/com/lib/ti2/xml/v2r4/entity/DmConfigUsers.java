/*
 * Maps a DmConfigUsers XML element whose only children are repeated user entries, each read into a
 * DmUser.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmConfigUsers")
@Order(attributes = {}, elements = {"user" })
public class DmConfigUsers {

    @ElementList(entry = "user", inline = true, required = false, name = "user")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmUser> user;


    // Creates the list on first call when the field is null, so callers can add users straight to
    // the returned list. After setUser(null), the next call starts a fresh empty list.
    public List<DmUser> getUser() {
        if (user == null) {
            user = new ArrayList<DmUser>();
        }
        return user;
    }


    public void setUser(List<DmUser> newUser) {
        this.user = newUser;
    }

}
