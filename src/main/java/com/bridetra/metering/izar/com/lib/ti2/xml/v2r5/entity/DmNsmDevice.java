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
 * Device record in which uid is the only mandatory part. The mioty, lora, loraJoin and appLayer
 * sections are optional and independent, and each is omitted on write when null.
 */
@Root(name = "DmNsmDevice")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"name"}, elements = { "metaData", "uid", "tenants",
        "mioty", "lora", "loraJoin", "appLayer" })
public class DmNsmDevice {

    // Inline list: metaData entries come first, directly under the root, with no wrapping element.
    @ElementList(entry = "metaData", inline = true, name = "metaData", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;

    // The uid is a child element, not an attribute. Reading fails without it, and so does writing
    // while it is null.
    @Element(name = "uid", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String uid;

    // Inline string list: each tenant becomes its own tenants element, with no wrapper. An empty
    // or null list writes no tenants element at all.
    @ElementList(entry = "tenants", inline = true, name = "tenants", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<String> tenants;

    @Element(name = "mioty", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmNsmDeviceMioty mioty;

    @Element(name = "lora", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmNsmDeviceLoRa lora;

    @Element(name = "loraJoin", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmNsmDeviceLoRaJoin loraJoin;

    @Element(name = "appLayer", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmNsmDeviceApplicationLayer appLayer;

    // Optional attribute, omitted on write when null.
    @Attribute(name = "name", required = false)
    private String name;

    /**
     * Metadata for device.
     *
     * @return metadata for device
     */
    public List<DmTaggedValue> getMetaData() {
        // Never returns null. Entries added to the returned list are written.
        if (metaData == null) {
            metaData = new ArrayList<>();
        }
        return metaData;
    }

    /**
     * Set metadata for device.
     *
     * @param metaData metadata for device
     */
    public void setMetaData(final List<DmTaggedValue> metaData) {
        this.metaData = metaData;
    }

    /**
     * Device unique identifier [str].
     *
     * @return uid, device unique identifier
     */
    public String getUid() {
        return uid;
    }

    /**
     * Set device unique identifier [str].
     *
     * @param uid uid, device unique identifier
     */
    public void setUid(final String uid) {
        this.uid = uid;
    }

    /**
     * Tenants managing the device
     *
     * @return string list
     */
    public List<String> getTenants() {
        // Never returns null, so callers can add tenants without a null check. The returned list
        // is the one that gets written.
        if (tenants == null) {
            tenants = new ArrayList<>();
        }
        return tenants;
    }

    /**
     * Set tenants that will manage the device
     *
     * @param tenants set tenants managing the device
     */
    public void setTenants(final List<String> tenants) {
        this.tenants = tenants;
    }

    public DmNsmDeviceMioty getMioty() {
        return mioty;
    }

    /**
     * Mioty informations. Is Mioty informations available ?
     *
     * @param value Mioty informations. Is Mioty informations available ?
     */
    public void setMioty(final DmNsmDeviceMioty value) {
        this.mioty = value;
    }

    public DmNsmDeviceLoRa getLora() {
        return lora;
    }

    /**
     * LoRa informations. Is LoRa informations available ?
     *
     * @param lora LoRa informations. Is LoRa informations available ?
     */
    public void setLora(final DmNsmDeviceLoRa lora) {
        this.lora = lora;
    }

    public DmNsmDeviceLoRaJoin getLoraJoin() {
        return loraJoin;
    }

    /**
     * Join LoRa request informations.
     *
     * @param loraJoin Join LoRa request informations.
     */
    public void setLoraJoin(final DmNsmDeviceLoRaJoin loraJoin) {
        this.loraJoin = loraJoin;
    }

    public DmNsmDeviceApplicationLayer getAppLayer() {
        return appLayer;
    }

    /**
     * application layer informations. Is application layer informations available ?
     *
     * @param appLayer application layer informations. Is application layer informations available ?
     */
    public void setAppLayer(final DmNsmDeviceApplicationLayer appLayer) {
        this.appLayer = appLayer;
    }

    /**
     * Optional device name
     *
     * @return String, optional device name
     */
    public String getName() {
        return name;
    }

    /**
     * Set optional device name
     *
     * @param name String, optional device name
     */
    public void setName(final String name) {
        this.name = name;
    }
}
