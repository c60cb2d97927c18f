/*
 * Maps a privilege as two required attributes on an element with no children: a Long right and a
 * string privilegeKey. Reading fails if either attribute is absent or right is not a valid Long.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmPrivilege")
@Order(attributes = {"right", "privilegeKey"}, elements = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmPrivilege {

    @Attribute(name = "right", required = true)
    private Long right;
    @Attribute(name = "privilegeKey", required = true)
    private String privilegeKey;

    // getter and setter

    public Long getRight() {
        return right;
    }

    public void setRight(Long value) {
        this.right = value;
    }

    public String getPrivilegeKey() {
        return privilegeKey;
    }

    public void setPrivilegeKey(String value) {
        this.privilegeKey = value;
    }

}
