/*
 * Maps the DmExportInterface XML element in the shown namespace with the Simple XML library,
 * pairing a network interface type with an integer priority. The two elements are written in the
 * order type, then priority.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

/**
 * <p>
 * Java-Klasse für DmExportInterface complex type.
 * 
 */
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
@org.simpleframework.xml.Order(elements = {"type", "priority" }, attributes = {})
@org.simpleframework.xml.Root(name = "DmExportInterface")
public class DmExportInterface {
    // Marked required, so reading XML without a type element fails.
    @org.simpleframework.xml.Element(name = "type", required = true)
    @org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
    private DmNetworkInterfaceType type;
    // Boxed and required; it stays null until set, and the setter takes any value, with no range
    // check.
    @org.simpleframework.xml.Element(name = "priority", required = true)
    @org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer priority;
    
    public DmNetworkInterfaceType getType() {
        return type;
    }

    public void setType(DmNetworkInterfaceType type) {
        this.type = type;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer value) {
        this.priority = value;
    }
}
