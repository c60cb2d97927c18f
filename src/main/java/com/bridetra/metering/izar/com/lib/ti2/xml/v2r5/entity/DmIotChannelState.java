package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Binds DmIotChannelState. Only moduleName is required. Every other element and the name attribute
 * may be absent, and then stays null after reading.
 */
@Root(name = "DmIotChannelState")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"metaData", "moduleName", "manufacturer", "serialNo", "fwVersion", "hwVersion"}, attributes = {"name"})
public class DmIotChannelState {
    // Inline list: each entry is a repeated metaData element directly under this one, with no
    // wrapper element. When none appear, the field stays null rather than empty.
    @ElementList(name = "metaData", required = false, inline = true, entry = "metaData")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    // Required: reading fails if moduleName is missing, and writing fails while it is null.
    @Element(name = "moduleName", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String moduleName;
    @Element(name = "manufacturer", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String manufacturer;
    @Element(name = "serialNo", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String serialNo;
    @Element(name = "fwVersion", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String fwVersion;
    @Element(name = "hwVersion", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String hwVersion;
    @Attribute(name = "name", required = false)
    private String name;

    // Never returns null. The list is created on the first call and kept, so entries added to the
    // returned list go into this object.
    public List<DmTaggedValue> getMetaData() {
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return metaData;
    }

    // Stores the given list itself, not a copy. Null is accepted, and the next getMetaData call
    // replaces it with a new empty list.
    public void setMetaData(List<DmTaggedValue> value) {
        this.metaData = value;
    }

    /**
     * Gets the value of the moduleName property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getModuleName() {
        return moduleName;
    }

    /**
     * Sets the value of the moduleName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setModuleName(String value) {
        this.moduleName = value;
    }

    /**
     * Gets the value of the manufacturer property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * Sets the value of the manufacturer property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setManufacturer(String value) {
        this.manufacturer = value;
    }

    /**
     * Gets the value of the serialNo property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getSerialNo() {
        return serialNo;
    }

    /**
     * Sets the value of the serialNo property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSerialNo(String value) {
        this.serialNo = value;
    }

    /**
     * Gets the value of the fwVersion property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getFwVersion() {
        return fwVersion;
    }

    /**
     * Sets the value of the fwVersion property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFwVersion(String value) {
        this.fwVersion = value;
    }

    /**
     * Gets the value of the hwVersion property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getHwVersion() {
        return hwVersion;
    }

    /**
     * Sets the value of the hwVersion property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setHwVersion(String value) {
        this.hwVersion = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     *         {@link String }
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
