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
 * Same layout as the add action. Only the root name differs, so that name alone tells removal
 * apart from addition.
 */
@Root(name = "DmNetMngAction_NwkSKey_Remove")
@Namespace(reference ="http://www.bridetra-metering.com/")
@Order(attributes = {"deviceId", "name"}, elements = { "metaData", "nwkSKey"})
public class DmNetMngActionNwkSKeyRemove {

    // Inline list: metaData entries are written before nwkSKey, directly under the root, as @Order
    // sets.
    @ElementList(entry = "metaData", inline = true, name = "metaData", required = false)
    @Namespace(reference ="http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    // Mandatory. Writing with a null key fails, and a document lacking nwkSKey cannot be read.
    @Element(name = "nwkSKey", required = true)
    @Namespace(reference ="http://www.bridetra-metering.com/")
    private DmEnhancedKey nwkSKey;
    @Attribute(name = "deviceId", required = true)
    private String deviceId;
    @Attribute(name = "name", required = false)
    private String name;

    /**
     * Metadata list, created on first access.
     *
     * @return List of metadata for device
     */
    public List<DmTaggedValue> getMetaData() {
        // Never returns null. An absent list becomes an empty one that callers can add to
        // directly.
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }

    public void setMetaData(List<DmTaggedValue> metaData) {
        this.metaData = metaData;
    }

    /**
     * Gets the value of the nwkSKey property.
     *
     * @return possible object is
     * {@link DmEnhancedKey }
     */
    public DmEnhancedKey getNwkSKey() {
        return nwkSKey;
    }

    /**
     * Sets the value of the nwkSKey property.
     *
     * @param nwkSKey allowed object is
     * {@link DmEnhancedKey }
     */
    public void setNwkSKey(DmEnhancedKey nwkSKey) {
        this.nwkSKey = nwkSKey;
    }

    /**
     * device identifier
     *
     * @return Gets the value of the deviceId property.
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Sets the value of the deviceId property.
     *
     * @param deviceId allowed object is
     * {@link String }
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * optional device name
     *
     * @return Gets the value of the name property.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param name allowed object is
     * {@link String }
     */
    public void setName(String name) {
        this.name = name;
    }

}
