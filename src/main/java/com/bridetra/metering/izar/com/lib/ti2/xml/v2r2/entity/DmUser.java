/*
 * Binds a user to an authentication block and a role, both required nested elements, plus an
 * optional name. The elements are written in the order authentication, role, name, and a missing
 * authentication or role makes reading fail.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

//
// Datenobjekt fuer DmUser
//
@Root(name = "DmUser")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"authentication", "role", "name"})
public class DmUser {

    // Nutzer-Authentisierung
    @Element(name = "authentication", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmAuthentication authentication;
    // Returns the nested object itself rather than a copy made here, so changes made through it
    // show up in this user.
    public DmAuthentication getAuthentication() {
        return authentication;
    }
    public void setAuthentication(DmAuthentication newAuthentication) {
        authentication = newAuthentication;
    }

    // Rolle des Nutzers innerhalb der Applikation
    @Element(name = "role", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmRole role;
    public DmRole getRole() {
        return role;
    }
    public void setRole(DmRole newRole) {
        role = newRole;
    }

    // Name des Nutzers
    @Element(name = "name", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String name;
    // The name is optional; a null value leaves the name element out of the written XML.
    public String getName() {
        return name;
    }
    public void setName(String newName) {
        name = newName;
    }
}
