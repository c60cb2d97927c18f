package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Namespace(
    reference = "http://www.bridetra-metering.com/"
)
@Order(
    elements = {},
    attributes = {"type"}
)
@Root(
    name = "DmCommandData"
)
public class DmCommandData
{

    // Read by enum constant name; a value that matches no DmDownLinkMessageType constant fails the
    // read.
    @Attribute(
        name = "type",
        required = true
    )
    private DmDownLinkMessageType type;

    // Text body of the element. It is required, so it must be set before writing.
    @Text(
        required = true
    )
    private String value;

    
    /**
     * Gets the value of the value property.
     * 
     * @return possible object is <code>String</code>
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the given value to the <code>Value</code> object.
     * 
     * @param value String object to be set
     */
    public void setValue(
        String value) {
        this.value = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is <code>DmDownLinkMessageType</code>
     */
    public DmDownLinkMessageType getType() {
        return type;
    }

    /**
     * Sets the given value to the <code>Type</code> object.
     * 
     * @param value DmDownLinkMessageType object to be set
     */
    public void setType(
        DmDownLinkMessageType value) {
        this.type = value;
    }

}
