package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Lists the supported event source types as DmEventSourceType entries, mapped through Simple XML.
 * getType builds an empty list on first call, so callers can append without checking for null.
 */
@Root(name = "DmConfigEventSourceTypesCapabilities")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
		attributes = {},
		elements = {"type"} 
)
public class DmConfigEventSourceTypesCapabilities {
	
    // An inline list, so type entries appear directly under this element. It is optional, so the
    // field stays null until the getter runs or a list is set.
    @ElementList(entry = "type", inline = true, name = "type", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmEventSourceType> type = null;

    /*
     * List of event sources capabilities supported 
     */
    public List<DmEventSourceType> getType() {
        if (type == null) {
            type = new ArrayList<DmEventSourceType>();
        }
        return this.type;
    }
    
    
    public void setType(List<DmEventSourceType> type) {
        this.type = type;
    }
}
