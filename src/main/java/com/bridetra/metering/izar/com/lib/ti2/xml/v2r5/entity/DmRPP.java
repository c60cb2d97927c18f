package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Maps the DmRPP root element. The element and its sdl entries are in the bridetra-metering
 * namespace, but the version attribute has no namespace.
 */
@Root(name = "DmRPP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "version" }, elements = { "sdl" })
public class DmRPP {

    @Attribute(name = "version", required = false)
    private String version;

    // Inline list, so each entry is written as its own sdl element directly under DmRPP with no
    // wrapping element. When the list is empty, nothing is written for it.
    @ElementList(entry = "sdl", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmSensorDataList> sdl;

    /**
     * Gets the value of the sdl property.
     *
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
     * you make to the returned list will be present inside the object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getSdl().add(newItem);
     * </pre>
     *
     * Objects of the following type(s) are allowed in the list {@link DmSensorDataList }
     *
     *
     */
    public List<DmSensorDataList> getSdl() {
        // This never returns null. A missing list is replaced by an empty one kept in the field,
        // so items added through the result are serialized.
        if (sdl == null) {
            sdl = new ArrayList<DmSensorDataList>();
        }
        return this.sdl;
    }

    // Null is accepted here. The next getSdl() call then starts a fresh empty list.
    public void setSdl(final List<DmSensorDataList> sdl) {
        this.sdl = sdl;
    }

    /**
     * Gets the value of the version property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getVersion() {
        return this.version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setVersion(final String value) {
        this.version = value;
    }

}
