package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmGwCfgResult_Key_GetKeyList")
@Order(attributes = {"name"}, elements = {"metaData", "devices"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmGwCfgResultKeyGetKeyList {

    // Inline list: each entry is a metaData element directly under this one.
    @ElementList(entry = "metaData", name = "metaData",
            required = false, inline = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    // Inline list: each DmNsmDevice becomes a devices element directly under this one. Zero
    // devices write nothing.
    @ElementList(entry = "devices", name = "devices", inline = true,
            required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmNsmDevice> devices;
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
        // Never returns null. The empty list created here is stored.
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
     * {@link DmNsmDevice }
     */
    public List<DmNsmDevice> getDevices() {
        // Creates and keeps an empty devices list on first use, so added devices stay in this
        // object.
        if (devices == null) {
            devices = new ArrayList<DmNsmDevice>();
        }
        return this.devices;
    }

    // Stores the reference as given. Null is replaced on the next getDevices call.
    public void setDevices(List<DmNsmDevice> value) {
        this.devices = value;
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
