package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Paged result. pageNumber, pageSize and listSize are required attributes, written before the
 * optional name attribute.
 */
@Root(name = "DmGwCfgResult_Info_GetReceptionList")
@Order(attributes = {"pageNumber", "pageSize", "listSize", "name"}, elements = {"metaData", "devices"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmGwCfgResultInfoGetReceptionList {

    @ElementList(entry = "metaData", name = "metaData",
            required = false, inline = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    // Inline list: each DmReceptionListDevice is written as a devices element directly under this
    // one, with no wrapper.
    @ElementList(entry = "devices", name = "devices", inline = true,
            required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmReceptionListDevice> devices;
    // Boxed Integer, so null until set. Reading fails when the attribute is absent, and writing
    // fails while it is null. The same holds for pageSize and listSize. Nothing here compares
    // devices.size() with pageSize or listSize.
    @Attribute(name = "pageNumber", required = true)
    private Integer pageNumber;
    @Attribute(name = "pageSize", required = true)
    private Integer pageSize;
    @Attribute(name = "listSize", required = true)
    private Integer listSize;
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
        // Creates and keeps an empty list when none was read or set, so callers never get null.
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }

    public void setMetaData(List<DmTaggedValue> value) {
        this.metaData = value;
    }

    /**
     * Gets the value of the devices property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDevices().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmReceptionListDevice }
     */
    public List<DmReceptionListDevice> getDevices() {
        // Same rule as getMetaData: a missing devices list becomes a stored empty list, and added
        // devices persist.
        if (devices == null) {
            devices = new ArrayList<DmReceptionListDevice>();
        }
        return this.devices;
    }

    // Stores the given reference as is. Null is allowed and is replaced on the next getDevices
    // call.
    public void setDevices(List<DmReceptionListDevice> value) {
        this.devices = value;
    }

    /**
     * Gets the value of the pageNumber property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getPageNumber() {
        return pageNumber;
    }

    /**
     * Sets the value of the pageNumber property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setPageNumber(Integer value) {
        this.pageNumber = value;
    }

    /**
     * Gets the value of the pageSize property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getPageSize() {
        return pageSize;
    }

    /**
     * Sets the value of the pageSize property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setPageSize(Integer value) {
        this.pageSize = value;
    }

    /**
     * Gets the value of the listSize property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getListSize() {
        return listSize;
    }

    /**
     * Sets the value of the listSize property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setListSize(Integer value) {
        this.listSize = value;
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
