package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * User or group entry. password, id, name and isGroup are attributes, and all of them are
 * required. privileges and member are optional child elements.
 */
@Root(name = "DmUserGroup")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "password", "id", "name", "isGroup" }, elements = {"privileges", "member" })
public class DmUserGroup {

    // Inline list, so each privilege is a 'privileges' element placed directly in DmUserGroup.
    // Because the list is optional, a document with no entries may leave the field null.
    @ElementList(entry = "privileges", inline = true, name = "privileges", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmPrivilege> privileges;
    // A single member element, not a list. It is null when absent.
    @Element(name = "member", required = false)    
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmMember member;
    @Attribute(name = "password", required = true)
    private String password;
    @Attribute(name = "id", required = true)
    private Long id;
    @Attribute(name = "name", required = true)
    private String name;
    // isGroup is read as a Long attribute, not a Boolean. It is stored as written, without any
    // range check.
    @Attribute(name = "isGroup", required = true)
    private Long isGroup;
    
    
    
    /**
     * Gets the value of the privileges property.
     * 
     * <p > This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.</p>
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPrivileges().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmPrivilege }
     * 
     * 
     */
    public List<DmPrivilege> getPrivileges() {
        // Lazy creation keeps callers from seeing null. The returned list is the same one that
        // gets serialized.
        if (privileges == null) {
            privileges = new ArrayList<DmPrivilege>();
        }
        return this.privileges;
    }

    public void setPrivileges(List<DmPrivilege> value) {
        this.privileges = value;
    }

    /**
     * Der Wert der member-Eigenschaft.
     * 
     * @return possible object is {@link DmMember }
     * 
     */
    public DmMember getMember() {
        return member;
    }

    /**
     * Legt den Wert der member-Eigenschaft fest.
     * 
     * @param value allowed object is {@link DmMember }
     * 
     */
    public void setMember(DmMember value) {
        this.member = value;
    }

    /**
     * Der Wert der password-Eigenschaft.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPassword() {
        return password;
    }

    /**
     * Legt den Wert der password-Eigenschaft fest.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPassword(String value) {
        this.password = value;
    }

    /**
     * Der Wert der id-Eigenschaft.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getId() {
        return id;
    }

    /**
     * Legt den Wert der id-Eigenschaft fest.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    public void setId(Long value) {
        this.id = value;
    }

    /**
     * Der Wert der name-Eigenschaft.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Legt den Wert der name-Eigenschaft fest.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Der Wert der isGroup-Eigenschaft.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getIsGroup() {
        return isGroup;
    }

    /**
     * Legt den Wert der isGroup-Eigenschaft fest.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    public void setIsGroup(Long value) {
        this.isGroup = value;
    }

}
