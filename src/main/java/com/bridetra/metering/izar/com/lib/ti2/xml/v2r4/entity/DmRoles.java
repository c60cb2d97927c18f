/*
 * Wraps a repeated list of DmRole values in one list field that Simple XML reads into and writes
 * from. getRole creates the list lazily and hands out the live instance, and setRole replaces it
 * outright.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Holds a flat run of role elements. Because the list is inline, no enclosing list element is
 * written around them.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"role"})
@Root(name = "DmRoles")
public class DmRoles {

    // required=false lets a DmRoles with no role children parse; a null or empty list writes no
    // role elements.
    @ElementList(name = "role", entry = "role", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmRole> role = null;

    /**
     * Gets the value of the role property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRole().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmRole }
     */
    public List<DmRole> getRole() {
        // The field stays null when no role element was read. The first call replaces null,
        // including a null passed to setRole, with an empty list, so this getter never returns
        // null.
        if (null == this.role) {
            this.role = new ArrayList<DmRole>();
        }
        return this.role;
    }

    // Keeps the caller's list itself, so later changes to it show up in what is written.
    public void setRole(List<DmRole> role) {
        this.role = role;
    }
}
