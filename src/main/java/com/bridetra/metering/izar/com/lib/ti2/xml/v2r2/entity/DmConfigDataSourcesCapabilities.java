package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * capacity and types are required and description is optional. Elements are written in the order
 * capacity, types, description.
 */
@Root(name = "DmConfigDataSourcesCapabilities")
@Order(elements = {"capacity", "types", "description"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigDataSourcesCapabilities {

    // A Byte, so only -128 to 127 can be read. A larger capacity value in the document fails the
    // read.
    @Element(name = "capacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte capacity;
    // Wraps a single required type element, which in turn holds the optional all, device and
    // deviceType scopes.
    @Element(name = "types", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigDataSourceTypesCapabilities types;
    // A true/false flag rather than text. It stays null when the element is absent.
    @Element(name = "description", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean description;

    /**
     * Gets the value of the capacity property.
     *
     * @return possible object is {@link Byte }
     */
    public Byte getCapacity() {
        return capacity;
    }

    /**
     * Sets the value of the capacity property.
     *
     * @param value allowed object is {@link Byte }
     */
    public void setCapacity(Byte value) {
        this.capacity = value;
    }

    /**
     * Gets the value of the types property.
     *
     * @return possible object is
     * {@link DmConfigDataSourceTypesCapabilities }
     */
    public DmConfigDataSourceTypesCapabilities getTypes() {
        return types;
    }

    /**
     * Sets the value of the types property.
     *
     * @param value allowed object is {@link DmConfigDataSourceTypesCapabilities }
     */
    public void setTypes(DmConfigDataSourceTypesCapabilities value) {
        this.types = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setDescription(Boolean value) {
        this.description = value;
    }

}
