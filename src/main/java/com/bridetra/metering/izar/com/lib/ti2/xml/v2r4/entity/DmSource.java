/*
 * Maps a DmSource element with no children and one required sourceId attribute, which Simple XML
 * sets on read and writes back.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = "sourceId", elements = {})
@Root(name = "DmSource")
public class DmSource {
    // Written as an attribute rather than an element, so it carries no namespace of its own. As a
    // Byte it accepts only -128 to 127.
    @Attribute(name = "sourceId", required = true)
    private Byte sourceId = null;

    /**
     * Gets the value of the sourceId property.
     *
     * @return {@link Byte }
     */
    public Byte getSourceId() {
        // A parsed object always has a value; text such as "200" is out of Byte range and fails
        // the read.
        return sourceId;
    }

    /**
     * Sets the value of the sourceId property.
     *
     * @param value
     */
    public void setSourceId(Byte value) {
        this.sourceId = value;
    }
}
