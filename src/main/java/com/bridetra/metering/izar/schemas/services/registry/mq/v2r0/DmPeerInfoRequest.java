package com.bridetra.metering.izar.schemas.services.registry.mq.v2r0;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmPeerInfoRequest complex type.
 *
 */
@Root(name = "DmPeerInfoRequest")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
@Order(
        attributes = {},
        elements = {"requestUid", "date", "locale", "deviceUid"}
        )
public class DmPeerInfoRequest {

    // All four elements are required: reading XML that lacks one fails, and so does writing while
    // a field is still null. They are written in the @Order sequence requestUid, date, locale,
    // deviceUid.
    @Element(name = "requestUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String requestUid;
    // The date is carried as plain text. Nothing in this class parses it or checks its format.
    @Element(name = "date", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String date;
    @Element(name = "locale", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String locale;
    // Each name listed in @Order refers to an element name declared here, so renaming an element
    // means changing both places.
    @Element(name = "deviceUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String deviceUid;

    /**
     * Gets the value of the requestUid property.
     *
     * @return possible object is {@link String }
     */
    public String getRequestUid() {
        return requestUid;
    }

    /**
     * Sets the value of the requestUid property.
     *
     * @param value allowed object is {@link String }
     */
    public void setRequestUid(String value) {
        // The value is stored as given, with no trimming or validation. A null is accepted here
        // and is only rejected when the object is written.
        this.requestUid = value;
    }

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
     * Gets the value of the deviceUid property.
     *
     * @return possible object is {@link String }
     */
    public String getDeviceUid() {
        return deviceUid;
    }

    /**
     * Sets the value of the deviceUid property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDeviceUid(String value) {
        this.deviceUid = value;
    }

}
