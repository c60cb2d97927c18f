/*
 * Describes a user or group entry. It has four required attributes (password, id, name, isGroup)
 * and, as child elements, an inline list of privileges followed by an optional member element. The
 * isGroup flag is a Long rather than a Boolean, so the XML carries a number for it.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

//
// Datenobjekt fuer UserGroup
//
// + Datenobjekt, welches eine Gruppenzugehoerigkeit fuer einen Nutzer beinhaltet
//
@Root(name = "DmUserGroup")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"password", "id", "name", "isGroup"}, elements = {"privileges", "member"})
public class DmUserGroup {

    // Liste mit Privilegien
    @ElementList(entry = "privileges", inline = true, name = "privileges", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmPrivilege> privileges;
    // Creates and stores an empty list on first call, so privileges can be added through the
    // returned list. After setPrivileges(null), the next call produces a fresh empty list.
    public List<DmPrivilege> getPrivileges() {
        if( this.privileges == null) {
            this.privileges = new ArrayList<DmPrivilege>();
        }
        return this.privileges;
    }
    public void setPrivileges(List<DmPrivilege> newPrivileges) {
        privileges = newPrivileges;
    }

    // Element Dm Member
    @Element(name = "member", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmMember member;
    public DmMember getMember() {
        return member;
    }
    public void setMember(DmMember newMember) {
        member = newMember;
    }

    // Attribut Password
    @Attribute(name = "password", required = true)
    private String password;
    // The password is held, returned and serialized as the attribute string it was given, without
    // any transformation in this class.
    public String getPassword() {
        return password;
    }
    public void setPassword(String newPassword) {
        password = newPassword;
    }

    // Attribut ID
    @Attribute(name = "id", required = true)
    private Long id;
    public Long getId() {
        return id;
    }
    public void setId(Long newId) {
        id = newId;
    }

    // Attribut  Name
    @Attribute(name = "name", required = true)
    private String name;
    public String getName() {
        return name;
    }
    public void setName(String newName) {
        name = newName;
    }

    // Attribut Is Group
    @Attribute(name = "isGroup", required = true)
    private Long isGroup;
    // A Long rather than a Boolean; this class places no limit on which numbers appear.
    public Long getIsGroup() {
        return isGroup;
    }
    public void setIsGroup(Long newIsGroup) {
        isGroup = newIsGroup;
    }
}
