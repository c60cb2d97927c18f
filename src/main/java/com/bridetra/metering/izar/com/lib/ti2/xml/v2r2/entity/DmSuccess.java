/*
 * Maps a DmSuccess XML element to its one required "ts" attribute, which Simple XML fills and
 * reads through this field and its accessors.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = "ts", elements = {})
@Root(name = "DmSuccess")
public class DmSuccess {

    // Being required, a DmSuccess element without "ts" fails to deserialize.
    @Attribute(name = "ts", required = true)
    private String ts = null;

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
