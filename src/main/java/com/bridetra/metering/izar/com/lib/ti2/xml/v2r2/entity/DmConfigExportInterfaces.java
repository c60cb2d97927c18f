package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Holds any number of exportInterface entries, written inline as one element per entry directly
 * under DmConfigExportInterfaces. The list is optional, so having none at all is valid.
 */
@Root(name = "DmConfigExportInterfaces")
@Order(elements = "exportInterface")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigExportInterfaces {

    @ElementList(name = "exportInterface", required = false, inline = true, entry = "exportInterface")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmExportInterface> exportInterface;

    /**
     * Gets the value of the exportInterface property.
     *
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     *
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getExportInterface().add(newItem);
     * </pre>
     *
     *
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link DmExportInterface }
     */
    public List<DmExportInterface> getExportInterface() {
        // Lazily creates the list so the getter never returns null. The returned list is the live
        // field.
        if (exportInterface == null) {
            exportInterface = new ArrayList<DmExportInterface>();
        }
        return this.exportInterface;
    }

    public void setExportInterface(List<DmExportInterface> value) {
        this.exportInterface = value;
    }

}
