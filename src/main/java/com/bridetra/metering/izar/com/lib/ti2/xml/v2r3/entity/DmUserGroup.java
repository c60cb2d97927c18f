package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java-Klasse für DmUserGroup complex type.
 */
@Root(name = "DmUserGroup")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"privileges", "groupId"}, attributes = {"password", "id", "name", "isGroup"})
public class DmUserGroup {

    // This is an inline list, so each privilege appears as a repeated privileges element directly
    // under DmUserGroup, with no wrapper. It is optional, and the field stays null when no entries
    // are present.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @ElementList(inline = true, name = "privileges", required = false, entry = "privileges")
    private List<DmPrivilege> privileges;
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "groupId", required = false)
    private Long groupId;
    // All four attributes are required on read. The password is carried as a plain attribute value
    // and appears in every serialized group.
    @Attribute(name = "password", required = true)
    private String password;
    @Attribute(name = "id", required = true)
    private Long id;
    @Attribute(name = "name", required = true)
    private String name;
    // isGroup is a numeric flag held as a Long, not a Boolean. No range is enforced here.
    @Attribute(name = "isGroup", required = true)
    private Long isGroup;

    /**
     * Gets the value of the privileges property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPrivileges().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link DmPrivilege }
     */
    public List<DmPrivilege> getPrivileges() {
        // An empty list is created on first access so callers can add to it directly. The returned
        // list is the live field, so changes show up in the next serialization.
        if (privileges == null) {
            privileges = new ArrayList<>();
        }
        return this.privileges;
    }

    // The caller's list reference is stored as is. Passing null makes the next getPrivileges call
    // create a fresh empty list.
    public void setPrivileges(List<DmPrivilege> value) {
        this.privileges = value;
    }

    /**
     * Ruft den Wert der groupId-Eigenschaft ab.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getGroupId() {
        return groupId;
    }

    /**
     * Legt den Wert der groupId-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setGroupId(Long value) {
        this.groupId = value;
    }

    /**
     * Ruft den Wert der password-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPassword() {
        return password;
    }

    /**
     * Legt den Wert der password-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPassword(String value) {
        this.password = value;
    }

    /**
     * Ruft den Wert der id-Eigenschaft ab.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getId() {
        return id;
    }

    /**
     * Legt den Wert der id-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setId(Long value) {
        this.id = value;
    }

    /**
     * Ruft den Wert der name-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Legt den Wert der name-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Ruft den Wert der isGroup-Eigenschaft ab.
     *
     * @return possible object is
     * {@link Long }
     */
    public Long getIsGroup() {
        return isGroup;
    }

    /**
     * Legt den Wert der isGroup-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setIsGroup(Long value) {
        this.isGroup = value;
    }

}
