package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Both values are required, so reading fails if either element is missing.
 */
@Namespace(
    reference = "http://www.bridetra-metering.com/"
)
@Order(
    elements = {"capacity", "filterCapacityPerSource"},
    attributes = {}
)
@Root(
    name = "DmConfigDataSourcesCapabilities"
)
public class DmConfigDataSourcesCapabilities
{

    // Byte range is -128 to 127; an input of 128 or more does not parse.
    @Element(
        name = "capacity",
        required = true
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private Byte capacity;

    // Same Byte range as capacity. Nothing here ties this value to capacity.
    @Element(
        name = "filterCapacityPerSource",
        required = true
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private Byte filterCapacityPerSource;

    
    /**
     * Gets the value of the capacity property.
     * 
     * @return possible object is <code>Byte</code>
     */
    public Byte getCapacity() {
        return capacity;
    }

    /**
     * Sets the given value to the <code>Capacity</code> object.
     * 
     * @param value byte object to be set
     */
    public void setCapacity(
        Byte value) {
        this.capacity = value;
    }

    /**
     * Gets the value of the filterCapacityPerSource property.
     * 
     * @return possible object is <code>Byte</code>
     */
    public Byte getFilterCapacityPerSource() {
        return filterCapacityPerSource;
    }

    /**
     * Sets the given value to the <code>FilterCapacityPerSource</code> object.
     * 
     * @param value byte object to be set
     */
    public void setFilterCapacityPerSource(
        Byte value) {
        this.filterCapacityPerSource = value;
    }

}
