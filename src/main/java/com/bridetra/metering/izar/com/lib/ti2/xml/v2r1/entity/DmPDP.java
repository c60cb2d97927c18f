/*
 * Maps a user-group container: a required list of userGroups written inline, and three required
 * text attributes named expired, version and created. The attributes are kept as raw strings, so
 * no date or version parsing happens here. The list getter creates an empty list on first use.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmPDP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"expired", "version", "created"}, elements = {"userGroups"})
public class DmPDP {

    // Required and inline, so the groups appear as sibling userGroups elements with no wrapper
    // element.
    @ElementList(entry = "userGroups", inline = true, name = "userGroups", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmUserGroup> userGroups;

    // All three attributes are required, so input missing any one of them fails to parse, and
    // writing with any of them null fails.
    @Attribute(name = "expired", required = true)
    private String expired;

    @Attribute(name = "version", required = true)
    private String version;

    @Attribute(name = "created", required = true)
    private String created;

    public DmPDP() { }

    public List<DmUserGroup> getUserGroups() {
        if (this.userGroups == null){ this.userGroups = new ArrayList<DmUserGroup>();}
        return this.userGroups;
    }

    public void setUserGroups(List<DmUserGroup> newValue) {
        this.userGroups = newValue;
    }

    public String getExpired() {
        return this.expired;
    }

    public void setExpired(String newValue) {
        this.expired = newValue;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String newValue) {
        this.version = newValue;
    }

    public String getCreated() {
        return this.created;
    }

    public void setCreated(String newValue) {
        this.created = newValue;
    }

} // DmPDP
