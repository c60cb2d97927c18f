/*
 * Maps a DmLogLevels XML element to a list of DmLogLevel entries written inline as repeated role
 * elements, with no wrapper element; getRole creates the list lazily so callers can add entries
 * directly.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmLogLevels")
@Order(elements = "role", attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmLogLevels {

    // Optional, so a document without role elements still parses and this field stays null.
    @ElementList(entry = "role", inline = true, name = "role", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmLogLevel> role;

    /**
     * Gets ROLE property.
     * Repeating = unbounded.
     *
     * @return value of the property
     */
    public List<DmLogLevel> getRole() {
        // getRole therefore never returns null, even after setRole(null).
        if(role == null) {
            role = new ArrayList<>();
        }
        return role;
    }

    /**
     * Sets ROLE property.
     *
     * @param value value for the property
     */
    public void setRole(List<DmLogLevel> value) {
        // The caller's list itself is stored, so later changes to it show through getRole.
        this.role = value;
    }

}
