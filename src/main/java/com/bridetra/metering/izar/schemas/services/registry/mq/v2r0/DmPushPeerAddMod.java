package com.bridetra.metering.izar.schemas.services.registry.mq.v2r0;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmPushPeerAddMod complex type.
 *
 */
@Root(name = "DmPushPeerAddMod")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
@Order(
        attributes = {},
        elements = {"date", "locale", "peerInfo"}
        )
public class DmPushPeerAddMod {

    // All three elements are required and are written in the order date, locale, peerInfo. Unlike
    // the optional peer in DmPeerInfoResponse, peerInfo must be present on read and non-null on
    // write.
    @Element(name = "date", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String date;
    @Element(name = "locale", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String locale;
    // peerInfo is written as a child element with that name. Its content follows the DmPeer
    // mapping.
    @Element(name = "peerInfo", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private DmPeer peerInfo;

    /**
     * Gets the value of the date property.
     *
     * @return possible object is {@link String }
     */
    public String getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDate(String value) {
        this.date = value;
    }

    /**
     * Gets the value of the locale property.
     *
     * @return possible object is {@link String }
     */
    public String getLocale() {
        return locale;
    }

    /**
     * Sets the value of the locale property.
     *
     * @param value allowed object is {@link String }
     */
    public void setLocale(String value) {
        this.locale = value;
    }

    /**
     * Gets the value of the peerInfo property.
     *
     * @return possible object is {@link DmPeer }
     */
    public DmPeer getPeerInfo() {
        return peerInfo;
    }

    /**
     * Sets the value of the peerInfo property.
     *
     * @param value allowed object is {@link DmPeer }
     */
    public void setPeerInfo(DmPeer value) {
        // The value is stored as given. A null passes here and fails only when the object is
        // written.
        this.peerInfo = value;
    }

}
