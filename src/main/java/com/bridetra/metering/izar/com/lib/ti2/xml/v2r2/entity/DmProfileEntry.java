/*
 * Maps one key and value pair stored as two required attributes with no children. Both are kept as
 * plain strings, and reading fails if either attribute is missing. The @Order lists value before
 * key.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmProfileEntry")
@Order(attributes = {"value", "key"}, elements = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmProfileEntry {

    @Attribute(name = "value", required = true)
    private String value;
    @Attribute(name = "key", required = true)
    private String key;

    // getter and setter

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
