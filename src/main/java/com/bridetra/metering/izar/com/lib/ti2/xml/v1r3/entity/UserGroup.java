package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * All four attributes are declared required. The privilege list and member are optional, and
 * member may be null.
 */
@Root(name = "userGroup")
@Order(attributes = {"password", "id", "name", "isGroup"}, elements = {"privilege", "member"})
public class UserGroup {

    @ElementList(inline = true, entry = "privilege", required = false)
    private List<Privilege> privilege;

    @Element(required = false)
    private Member member;

    @Attribute(required = true)
    private String password;

    @Attribute(required = true)
    private Long id;

    @Attribute(required = true)
    private String name;

    // A Long rather than a boolean, so whatever number the document holds is kept unchanged.
    @Attribute(required = true)
    private Long isGroup;


    // Never returns null. An empty list is created and stored on first access, so additions are
    // kept.
    public List<Privilege> getPrivilege() {
        if (privilege == null) {
            privilege = new ArrayList<Privilege>();
        }
        return privilege;
    }


    /**
     * Sets the value of the privilege property.
     */
    public void setPrivilege(List<Privilege> value) {
        this.privilege = value;
    }


    /**
     * Ruft den Wert der member-Eigenschaft ab.
     */
    public Member getMember() {
        return member;
    }


    /**
     * Legt den Wert der member-Eigenschaft fest.
     */
    public void setMember(Member value) {
        this.member = value;
    }


    /**
     * Ruft den Wert der password-Eigenschaft ab.
     */
    public String getPassword() {
        return password;
    }


    /**
     * Legt den Wert der password-Eigenschaft fest.
     */
    public void setPassword(String value) {
        this.password = value;
    }


    /**
     * Ruft den Wert der id-Eigenschaft ab.
     */
    public Long getId() {
        return id;
    }


    /**
     * Legt den Wert der id-Eigenschaft fest.
     */
    public void setId(Long value) {
        this.id = value;
    }


    /**
     * Ruft den Wert der name-Eigenschaft ab.
     */
    public String getName() {
        return name;
    }


    /**
     * Legt den Wert der name-Eigenschaft fest.
     */
    public void setName(String value) {
        this.name = value;
    }


    /**
     * Ruft den Wert der isGroup-Eigenschaft ab.
     */
    public Long getIsGroup() {
        return isGroup;
    }


    /**
     * Legt den Wert der isGroup-Eigenschaft fest.
     */
    public void setIsGroup(Long value) {
        this.isGroup = value;
    }

}
