/*
 * Binds a DmDnsServer element with two required children, a numeric id and a nested DmHost,
 * written in that order.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDnsServer")
@Order(elements = {"id", "host"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDnsServer {

    // Required, so a DmDnsServer without an id element cannot be read; the boxed Integer is null
    // until set.
    @Element(name = "id", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer id;
    // A nested object, so the content of the host element comes from DmHost's own annotated
    // fields.
    @Element(name = "host", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmHost host;

    public Integer getId() {
        return id;
    }

    public void setId(Integer value) {
        this.id = value;
    }

    public DmHost getHost() {
        return host;
    }

    public void setHost(DmHost value) {
        this.host = value;
    }
}
