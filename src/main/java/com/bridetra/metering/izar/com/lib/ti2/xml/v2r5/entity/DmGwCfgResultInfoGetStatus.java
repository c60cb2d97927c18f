package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmGwCfgResult_Info_GetStatus")
@Order(attributes = {"name"}, elements = {"metaData", "status", "primaries"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmGwCfgResultInfoGetStatus {

    // Inline list: each entry is a metaData element directly under this one.
    @ElementList(entry = "metaData", name = "metaData",
            required = false, inline = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    // Optional, so getStatus may return null after a read.
    @Element(name = "status", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDeviceDetailedStatus status;
    // Inline list: each DmPrimaryDesc becomes its own primaries element. Zero entries write
    // nothing.
    @ElementList(entry = "primaries", name = "primaries", inline = true,
            required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmPrimaryDesc> primaries;
    @Attribute(name = "name", required = false)
    private String name;

    /**
     * Gets the value of the metaData property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMetaData().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmTaggedValue }
     */
    public List<DmTaggedValue> getMetaData() {
        // Never returns null. The empty list is stored, so additions through the getter are kept.
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }

    public void setMetaData(List<DmTaggedValue> value) {
        this.metaData = value;
    }

    /**
     * Gets the value of the status property.
     *
     * @return possible object is
     * {@link DmDeviceDetailedStatus }
     */
    public DmDeviceDetailedStatus getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     *
     * @param value allowed object is
     *              {@link DmDeviceDetailedStatus }
     */
    public void setStatus(DmDeviceDetailedStatus value) {
        this.status = value;
    }

    /**
     * Gets the value of the primaries property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPrimaries().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmPrimaryDesc }
     */
    public List<DmPrimaryDesc> getPrimaries() {
        // Creates and keeps an empty primaries list on first use, so callers can add entries
        // without a null check.
        if (primaries == null) {
            primaries = new ArrayList<DmPrimaryDesc>();
        }
        return this.primaries;
    }

    // Null is accepted. getPrimaries then substitutes a new empty list.
    public void setPrimaries(List<DmPrimaryDesc> value) {
        this.primaries = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

}
