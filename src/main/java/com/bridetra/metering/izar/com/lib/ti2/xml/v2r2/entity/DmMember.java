/*
 * Maps an attribute-only XML element with one required groupId attribute: reading fails if groupId
 * is missing, and the Long holds values beyond int range.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.metering-vendor.example/")
@Root(name = "DmMember")
@Order(
        elements = {

        },
        attributes = {
                "groupId"
        })
public class DmMember {

    @Attribute(name = "groupId", required = true)
    private Long groupId;

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long value) {
        this.groupId = value;
    }

}
