/*
 * Maps DmActionGetLog, which has one optional dataActuality child. The value is kept as a plain
 * string, with no parsing or validation in this class, so any text in the element is accepted.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmActionGetLog")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "dataActuality" }, attributes = {})
public class DmActionGetLog {

    public String getDataActuality() {
        return dataActuality;
    }

    public void setDataActuality(String dataActuality) {
        this.dataActuality = dataActuality;
    }

    // Left null when the element is missing from the XML that was read.
    @Element(name = "dataActuality", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String dataActuality;

}
