package com.bridetra.metering.izar.schemas.services.registry.mq.v1r0;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Push message with no requestUid, unlike the request classes. date, locale and deviceUid are all
 * required, so writing with any of them null fails. They are written in that order.
 */
@Root(name = "DmPushCommandUnregister")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
@Order(elements = {
    "date",
    "locale",
    "deviceUid"
})
public class DmPushCommandUnregister {

    // Kept as raw text. Nothing here parses or checks the date format.
    @Element(name = "date", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String date;
    
    @Element(name = "locale", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String locale;
    
    @Element(name = "deviceUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String deviceUid;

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
}
