/*
 * Maps DmActionGetDeviceList, which has a single optional source child element.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmActionGetDeviceList")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "source" }, attributes = {})
public class DmActionGetDeviceList {

    public DmSource getSource() {
        return source;
    }

    public void setSource(DmSource source) {
        this.source = source;
    }

    // With required = false, the element may be missing on read, which leaves getSource returning
    // null, and it is skipped on write when the field is null.
    @Element(name = "source", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmSource source;

}
