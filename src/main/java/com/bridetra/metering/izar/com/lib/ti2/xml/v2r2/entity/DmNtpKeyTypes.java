/*
 * Wraps exactly one required DmNtpKeyType in a DmNtpKeyTypes element. Unlike the list-based Types
 * classes, it holds a single value rather than a list.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmNtpKeyTypes")
@Order(elements = {"type"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmNtpKeyTypes {

    @Element(name = "type", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmNtpKeyType type;

    // getter and setter

    public DmNtpKeyType getType() {
        return type;
    }

    public void setType(DmNtpKeyType value) {
        this.type = value;
    }

}
