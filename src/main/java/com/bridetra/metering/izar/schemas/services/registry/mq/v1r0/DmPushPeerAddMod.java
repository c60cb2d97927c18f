package com.bridetra.metering.izar.schemas.services.registry.mq.v1r0;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *             BridetraMetering mq peer mod
 *          
 */
@Root(name = "DmPushPeerAddMod", strict = true)
@Order(elements = {
    "date",
    "locale",
    "peerInfo"
})
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
public class DmPushPeerAddMod {

    // Fields may be declared in any order: @Order on the class writes date, locale, then peerInfo.
    // Strict parsing makes reading fail on any element this class does not map.
    @Element(name = "date", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String date;
    // locale is kept as plain text, like date; nothing here checks its format.
    @Element(name = "locale", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String locale;
    // All three elements are required. Writing with peerInfo still null fails, and a message
    // without it cannot be read.
    @Element(name = "peerInfo", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmPeer peerInfo;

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
     * Gets the value of the peerInfo property.
     * 
     * @return
     *     possible object is
     *     {@link DmPeer }
     *     
     */
    public DmPeer getPeerInfo() {
        return peerInfo;
    }

    /**
     * Sets the value of the peerInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmPeer }
     *     
     */
    public void setPeerInfo(DmPeer value) {
        this.peerInfo = value;
    }

}
