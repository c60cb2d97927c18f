package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DeviceType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="DeviceType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://localhost/OMS_KEY_EXCH_v2_1}DeviceId"/>
 *         &lt;element ref="{http://localhost/OMS_KEY_EXCH_v2_1}DeviceKey" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://localhost/OMS_KEY_EXCH_v2_1}VendorDeviceData" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="DeviceIndex" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
@Root(name = "DeviceType")
public class DeviceType {

    /**
     * Optional inline list: each CryptoKey appears as a DeviceKey element directly under the
     * device, and a device may carry none.
     */
    @ElementList(inline = true, name = "DeviceKey", entry = "DeviceKey", required = false)
    @Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
    private List<CryptoKey> deviceKey;
    /**
     * Required, unlike the other members; reading fails without a DeviceId.
     */
    @Element(name = "DeviceId", required = true)
    @Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
    private DeviceId deviceId;
    @Element(name = "VendorDeviceData", required = false)
    @Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
    private VendorDeviceDataType vendorDeviceData;
    /**
     * Optional attribute, null when absent. It is held as an Integer, so the range is that of int
     * although the schema type is long.
     */
    @Attribute(name = "DeviceIndex", required = false)
    private Integer deviceIndex;

    /**
     * Gets the value of the deviceId property.
     *
     * @return possible object is
     * {@link com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DeviceId}
     */
    public DeviceId getDeviceId() {
        return deviceId;
    }

    /**
     * Sets the value of the deviceId property.
     *
     * @param value allowed object is
     *              {@link com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DeviceId}
     */
    public void setDeviceId(DeviceId value) {
        this.deviceId = value;
    }

    /**
     * Gets the value of the deviceKey property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDeviceKey().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.CryptoKey}
     */
    public List<CryptoKey> getDeviceKey() {
        // Creates an empty list on first call. After that the same list is returned until the
        // setter replaces it.
        if (deviceKey == null) {
            deviceKey = new ArrayList<CryptoKey>();
        }
        return this.deviceKey;
    }

    /**
     * Sets the list of device keys. The list is stored as given, not copied, and null is allowed;
     * getDeviceKey then returns a new empty list.
     */
    public void setDeviceKey(List<CryptoKey> value) {
        this.deviceKey = value;
    }

    /**
     * Gets the value of the vendorDeviceData property.
     *
     * @return possible object is
     * {@link com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.VendorDeviceDataType}
     */
    public VendorDeviceDataType getVendorDeviceData() {
        return vendorDeviceData;
    }

    /**
     * Sets the value of the vendorDeviceData property.
     *
     * @param value allowed object is
     *              {@link com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.VendorDeviceDataType}
     */
    public void setVendorDeviceData(VendorDeviceDataType value) {
        this.vendorDeviceData = value;
    }

    /**
     * Gets the value of the deviceIndex property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getDeviceIndex() {
        return deviceIndex;
    }

    /**
     * Sets the value of the deviceIndex property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setDeviceIndex(Integer value) {
        this.deviceIndex = value;
    }

}
