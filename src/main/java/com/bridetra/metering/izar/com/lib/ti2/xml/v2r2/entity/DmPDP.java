/*
 * Maps a DmPDP element whose three metadata fields (expired, version, created) are XML attributes
 * and whose user groups are repeated inline userGroups children. The metadata is kept as raw
 * strings with no parsing. getUserGroups lazily creates the list so it can be filled before
 * writing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmPDP")
@Order(attributes = {"expired", "version", "created"}, elements = {"userGroups"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmPDP {

    // Unlike the type and key lists, this one is marked required. Each DmUserGroup is written as a
    // separate userGroups element with no wrapper.
    @ElementList(entry = "userGroups", name = "userGroups", required = true, inline = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmUserGroup> userGroups;
    // Stored as text; this class does not interpret any date or time format in it.
    @Attribute(name = "expired", required = true)
    private String expired;
    @Attribute(name = "version", required = true)
    private String version;
    @Attribute(name = "created", required = true)
    private String created;

    // getter and setter

    public List<DmUserGroup> getUserGroups() {
        if (userGroups == null) {
            userGroups = new ArrayList<DmUserGroup>();
        }
        return this.userGroups;
    }

    public void setUserGroups(List<DmUserGroup> value) {
        this.userGroups = value;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String value) {
        this.expired = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String value) {
        this.created = value;
    }

}
