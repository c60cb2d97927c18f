package com.bridetra.metering.izar.schemas.services.registry.mq.v1r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPeerCapabilities;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *             BridetraMetering mq peer capability
 *          
 */
@Root(name = "DmPushPeerCapability", strict = true)
@Order(elements = {
    "date",
    "locale",
    "deviceUid",
    "capability"
})
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
public class DmPushPeerCapability {

    // Fields are declared alphabetically, but @Order on the class writes date, locale, deviceUid,
    // then capability. Renaming an element means changing both its annotation name and its @Order
    // entry.
    @Element(name = "capability", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmPeerCapabilities capability;
    // Every element in this class is required. Each must be set before writing, and input lacking
    // any of them fails to read.
    @Element(name = "date", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String date;
    // deviceUid is stored as given; no format or emptiness check happens here.
    @Element(name = "deviceUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String deviceUid;
    // Strict parsing makes reading fail on any element other than these four.
    @Element(name = "locale", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String locale;

    /**
     * Gets the value of the date property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDate(String value) {
        this.date = value;
    }

    /**
     * Gets the value of the locale property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLocale() {
        return locale;
    }

    /**
     * Sets the value of the locale property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLocale(String value) {
        this.locale = value;
    }

    /**
     * Gets the value of the deviceUid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeviceUid() {
        return deviceUid;
    }

    /**
     * Sets the value of the deviceUid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeviceUid(String value) {
        this.deviceUid = value;
    }

    /**
     * Gets the value of the capability property.
     * 
     * @return
     *     possible object is
     *     {@link DmPeerCapabilities }
     *     
     */
    public DmPeerCapabilities getCapability() {
        return capability;
    }

    /**
     * Sets the value of the capability property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmPeerCapabilities }
     *     
     */
    public void setCapability(DmPeerCapabilities value) {
        this.capability = value;
    }

}
