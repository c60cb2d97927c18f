package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Binds DmKey, which has no child elements. It carries only the attributes type and code, written
 * in that order.
 */
@Root(name = "DmKey")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {}, attributes = {"type", "code"})
public class DmKey {
    @Attribute(name = "type", required = false)
    private DmKeytype type;
    // Required and kept as a string. Its content is not checked here.
    @Attribute(name = "code", required = true)
    private String code;

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     *         {@link DmKeytype }
     */
    public DmKeytype getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link DmKeytype }
     */
    public void setType(DmKeytype value) {
        this.type = value;
    }

    /**
     * Gets the value of the code property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getCode() {
        return code;
    }

    /**
     * Sets the value of the code property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCode(String value) {
        this.code = value;
    }

}
