/*
 * Carries one key and value pair of a DmProfile as two required attributes, with value written
 * before key as the Order annotation sets.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmProfileEntry")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"value", "key"})

public class DmProfileEntry {
    @Attribute(name = "value", required = true)
    private String value;
    @Attribute(name = "key", required = true)
    private String key;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

}
