package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Mapping for the hardware data element of the key file. All seven children are optional, so any
 * subset reads without error, including none at all. Missing elements leave their fields null, and
 * null fields are left out when the object is written. Every field repeats the namespace reference
 * of the class, so changing the namespace URI in only one place would move that single element
 * into another namespace.
 */
@Root(name = "DmHardwareDataType")
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
public class DmHardwareDataType {
    /**
     * Dimensions, weight and the other values are kept as raw text, so no number, unit or range is
     * checked on read. "120 mm" and "120" are both accepted as they stand.
     */
    @Element(name = "DeviceTypeSeries", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String deviceTypeSeries;
    @Element(name = "DeviceLength", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String deviceLength;
    @Element(name = "DeviceWidth", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String deviceWidth;
    @Element(name = "DeviceHeight", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String deviceHeight;
    @Element(name = "DeviceWeight", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String deviceWeight;
    @Element(name = "DeviceProtectionClass", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String deviceProtectionClass;
    @Element(name = "DeviceHousingMaterial", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String deviceHousingMaterial;

    /**
     * Simple XML creates instances through this no-argument constructor before it fills the
     * fields, so this constructor must stay if others are added.
     */
    public DmHardwareDataType() { }

    /**
     * Gets the value of the deviceTypeSeries property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDeviceTypeSeries() {
        return deviceTypeSeries;
    }

    /**
     * Sets the value of the deviceTypeSeries property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDeviceTypeSeries(String value) {
        this.deviceTypeSeries = value;
    }

    /**
     * Gets the value of the deviceLength property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDeviceLength() {
        return deviceLength;
    }

    /**
     * Sets the value of the deviceLength property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDeviceLength(String value) {
        this.deviceLength = value;
    }

    /**
     * Gets the value of the deviceWidth property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDeviceWidth() {
        return deviceWidth;
    }

    /**
     * Sets the value of the deviceWidth property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDeviceWidth(String value) {
        this.deviceWidth = value;
    }

    /**
     * Gets the value of the deviceHeight property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDeviceHeight() {
        return deviceHeight;
    }

    /**
     * Sets the value of the deviceHeight property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDeviceHeight(String value) {
        this.deviceHeight = value;
    }

    /**
     * Gets the value of the deviceWeight property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDeviceWeight() {
        return deviceWeight;
    }

    /**
     * Sets the value of the deviceWeight property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDeviceWeight(String value) {
        this.deviceWeight = value;
    }

    /**
     * Gets the value of the deviceProtectionClass property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDeviceProtectionClass() {
        return deviceProtectionClass;
    }

    /**
     * Sets the value of the deviceProtectionClass property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDeviceProtectionClass(String value) {
        this.deviceProtectionClass = value;
    }

    /**
     * Gets the value of the deviceHousingMaterial property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDeviceHousingMaterial() {
        return deviceHousingMaterial;
    }

    /**
     * Sets the value of the deviceHousingMaterial property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDeviceHousingMaterial(String value) {
        this.deviceHousingMaterial = value;
    }

}
