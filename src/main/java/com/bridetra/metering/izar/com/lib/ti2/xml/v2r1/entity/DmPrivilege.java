/*
 * Maps a single privilege as two required attributes: a text privilegeKey and a numeric right held
 * as a Long. Input missing either attribute fails to parse.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmPrivilege")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"right", "privilegeKey"}, elements = {})
public class DmPrivilege {

    // Long rather than Integer, so right values beyond the int range still read.
    @Attribute(name = "right", required = true)
    private Long right;

    @Attribute(name = "privilegeKey", required = true)
    private String privilegeKey;

    public DmPrivilege() { }

    public Long getRight() {
        return this.right;
    }

    public void setRight(Long newValue) {
        this.right = newValue;
    }

    public String getPrivilegeKey() {
        return this.privilegeKey;
    }

    public void setPrivilegeKey(String newValue) {
        this.privilegeKey = newValue;
    }

} // DmPrivilege
