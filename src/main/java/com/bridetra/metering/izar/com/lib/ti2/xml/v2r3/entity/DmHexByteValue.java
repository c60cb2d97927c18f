/*
 * Pairs a text value with a required ts attribute; the element's body becomes value and ts is its
 * only attribute.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "DmHexByteValue")
@Order(elements = {}, attributes = {"ts"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmHexByteValue {

    // Not required, so the element may carry no text content at all, while ts must always be
    // present for a read to succeed.
    @Text(required = false)
    private String value;
    @Attribute(name = "ts", required = true)
    private String ts;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
