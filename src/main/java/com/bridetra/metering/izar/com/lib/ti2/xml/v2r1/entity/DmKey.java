/*
 * Maps a key as two required attributes, a DmKeytype type and a string code, with no child
 * elements. Reading fails if either is missing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmKey")
@Order(attributes = {"type", "code"}, elements = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmKey {

    @Attribute(required = true)
    private DmKeytype type;
    // Kept as text. This class neither checks nor transforms its content.
    @Attribute(required = true)
    private String code;

    public DmKeytype getType() {
        return type;
    }

    public void setType(DmKeytype value) {
        this.type = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String value) {
        this.code = value;
    }

}
