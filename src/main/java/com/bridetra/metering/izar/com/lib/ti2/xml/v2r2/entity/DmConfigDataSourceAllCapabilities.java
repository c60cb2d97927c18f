package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Holds only the required alarming flag. Reading fails when the element is missing and writing
 * fails when it is null, so set it before serializing.
 */
@Root(name = "DmConfigDataSourceAllCapabilities")
@Order(elements = "alarming")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigDataSourceAllCapabilities {

    @Element(name = "alarming", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean alarming;

    /**
     * Gets the value of the alarming property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getAlarming() {
        return alarming;
    }

    /**
     * Sets the value of the alarming property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setAlarming(Boolean value) {
        this.alarming = value;
    }

}
