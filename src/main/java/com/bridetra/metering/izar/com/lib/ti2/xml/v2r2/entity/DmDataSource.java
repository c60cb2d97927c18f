package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Selects which devices a source covers. The selectors all, device and deviceType are optional and
 * independent; nothing in this class requires exactly one of them or forbids several.
 */
@Root(name = "DmDataSource")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"id", "all", "device",
        "deviceType", "description"
}, attributes = {})

public class DmDataSource {

    // Required. This is the value a DmDataExport sourceId refers to, within the Byte range of -128
    // to 127.
    @Element(required = true, name = "id")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte id;
    // Null when the element is absent. An empty all element still yields an object, so absent and
    // present-but-empty can be told apart.
    @Element(required = false, name = "all")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDataSourceAll all;

    @Element(required = false, name = "device")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDataSourceDevice device;

    @Element(required = false, name = "deviceType")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDataSourceDeviceType deviceType;
    @Element(required = false, name = "description")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String description;

    /**
     * Id
     *
     * @return
     * possible object is
     * {@link Byte }
     */
    public Byte getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     *              {@link Byte }
     */
    public void setId(Byte value) {
        id = value;
    }

    /**
     * Options if all devices are selected
     *
     * @return
     * possible object is
     * {@link DmDataSourceAll }
     */
    public DmDataSourceAll getAll() {
        return all;
    }

    /**
     * Sets the value of the all property.
     *
     * @param value allowed object is
     *              {@link DmDataSourceAll }
     */
    public void setAll(DmDataSourceAll value) {
        all = value;
    }

    /**
     * Devices options
     *
     * @return
     * possible object is
     * {@link DmDataSourceDevice }
     */
    public DmDataSourceDevice getDevice() {
        return device;
    }

    /**
     * Sets the value of the device property.
     *
     * @param value allowed object is
     *              {@link DmDataSourceDevice }
     */
    public void setDevice(DmDataSourceDevice value) {
        device = value;
    }

    /**
     * Device type options
     *
     * @return
     * possible object is
     * {@link DmDataSourceDeviceType }
     */
    public DmDataSourceDeviceType getDeviceType() {
        return deviceType;
    }

    /**
     * Sets the value of the deviceType property.
     *
     * @param value allowed object is
     *              {@link DmDataSourceDeviceType }
     */
    public void setDeviceType(DmDataSourceDeviceType value) {
        deviceType = value;
    }

    /**
     * Optional data source description
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDescription(String value) {
        description = value;
    }

}
