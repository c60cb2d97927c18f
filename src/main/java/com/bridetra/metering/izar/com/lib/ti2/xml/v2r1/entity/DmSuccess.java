package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Marker holding only a required ts attribute. The value is kept as the raw string, with no
 * parsing or format check.
 */
@Root(name = "DmSuccess")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"ts"})

public class DmSuccess {

	//Attributes
    @Attribute(name = "ts", required = true)
    private String ts;

    /**
     * Gets the value of the ts property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTs() {
        return ts;
    }

    /**
     * Sets the value of the ts property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTs(String value) {
        this.ts = value;
    }

}
