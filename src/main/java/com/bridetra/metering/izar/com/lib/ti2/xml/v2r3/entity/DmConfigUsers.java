package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Holds any number of users, each written as a repeated user element directly under the root, with
 * no wrapper.
 */
@Root(name = "DmConfigUsers")
@Order(elements = { "user" }, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigUsers {

    @ElementList(entry = "user", inline = true, name = "user", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmUser> user;

    // Returns the live list, created empty on the first call.
    public List<DmUser> getUser() {
        if (user == null) {
            user = new ArrayList<DmUser>();
        }
        return this.user;
    }

    public void setUser(List<DmUser> value) {
        this.user = value;
    }

}
