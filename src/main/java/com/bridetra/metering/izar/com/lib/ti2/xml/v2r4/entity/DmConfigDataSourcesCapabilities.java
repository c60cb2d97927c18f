package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * States what the remote side supports for data sources: a required capacity, a required types
 * element listing the supported data source types, and an optional description flag. The types
 * element nests DmConfigDataSourceTypesCapabilities, whose entries each describe all, device or
 * deviceType variants.
 */
@Root(name = "DmConfigDataSourcesCapabilities")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
		attributes = {},
		elements = {"capacity", "types", "description"} 
)
public class DmConfigDataSourcesCapabilities {

    // Required. It is null on a new instance until set or read, so unboxing it early throws
    // NullPointerException.
    @Element(name = "capacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer capacity;
    
    @Element(name = "types", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigDataSourceTypesCapabilities types;
    
    // An optional flag: an absent element leaves null, which differs from an explicit false.
    @Element(name = "description", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean description;

    /*
     * Capacity: maximum number of data source configurations supported.
     */
    public Integer getCapacity() {
        return capacity;
    }
    
    public void setCapacity(Integer value) {
        this.capacity = value;
    }

    /*
     * List of supported data source configuration types
     */
    public DmConfigDataSourceTypesCapabilities getTypes() {
        return types;
    }
    
    // Stores the reference it is given without copying it.
    public void setTypes(DmConfigDataSourceTypesCapabilities value) {
        this.types = value;
    }

    /*
     * 'false': description not supported
     */
    public Boolean getDescription() {
        return description;
    }
    
    public void setDescription(Boolean value) {
        this.description = value;
    }

}
