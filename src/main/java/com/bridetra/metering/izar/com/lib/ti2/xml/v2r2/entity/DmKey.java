package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * A key with no child elements. Both type and code are required attributes, so a missing one fails
 * reading and a null one fails writing.
 */
@Root(name = "DmKey")
@Order(attributes = {"type", "code"}, elements = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmKey {

    @Attribute(name = "type", required = true)
    private DmKeytype type;

    // code is plain text, and nothing here checks it against type.
    @Attribute(name = "code", required = true)
    private String code;

    /**
     * Gets TYPE property.
     *
     * @return value of the property
     */
    public DmKeytype getType() {
        return type;
    }

    /**
     * Sets TYPE property.
     *
     * @param value value for the property
     */
    public void setType(DmKeytype value) {
        this.type = value;
    }

    /**
     *
     * Property 'code'
     * Can be null = false
     *
     *
     * @return
     *     value of the property
     */
    public String getCode() {
        return code;
    }

    /**
     * Sets CODE property.
     *
     * @param value value for the property
     */
    public void setCode(String value) {
        this.code = value;
    }

}
