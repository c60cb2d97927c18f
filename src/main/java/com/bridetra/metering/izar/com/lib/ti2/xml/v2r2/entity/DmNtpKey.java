/*
 * Maps one key entry with a required numeric id, a DmNtpKeyType and a string value. All three must
 * appear as child elements, in id, type, value order, for the Simple XML framework to read the
 * entry.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmNtpKey")
@Order(elements = {"id", "type", "value"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmNtpKey {

    @Element(name = "id", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer id;
    @Element(name = "type", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmNtpKeyType type;
    // Kept as plain text exactly as it appears in the XML; no decoding or format check happens
    // here.
    @Element(name = "value", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String value;

    // getter and setter

    public Integer getId() {
        return id;
    }

    public void setId(Integer value) {
        this.id = value;
    }

    public DmNtpKeyType getType() {
        return type;
    }

    public void setType(DmNtpKeyType value) {
        this.type = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
