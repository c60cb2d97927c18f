package com.bridetra.metering.izar.schemas.services.registry.mq.v2r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmPeerCapabilities;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmPushPeerCapability complex type.
 *
 */
@Root(name = "DmPushPeerCapability")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
@Order(
        attributes = {},
        elements = {"date", "locale", "deviceUid", "capability"}
        )
public class DmPushPeerCapability {

    // All four elements are required and are written in the order date, locale, deviceUid,
    // capability. A missing element on read, or a null field on write, fails.
    @Element(name = "date", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String date;
    @Element(name = "locale", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String locale;
    @Element(name = "deviceUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String deviceUid;
    // This uses the same DmPeerCapabilities type as the capability fields of
    // DmPushHeadEndsCertAndCapabilities. Here it is required, and exactly one is carried per
    // message.
    @Element(name = "capability", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private DmPeerCapabilities capability;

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
        // deviceUid is stored as given, with no format check. Null is rejected only on write.
        this.deviceUid = value;
    }

    /**
     * Gets the value of the capability property.
     *
     * @return possible object is {@link DmPeerCapabilities }
     */
    public DmPeerCapabilities getCapability() {
        return capability;
    }

    /**
     * Sets the value of the capability property.
     *
     * @param value allowed object is {@link DmPeerCapabilities }
     */
    public void setCapability(DmPeerCapabilities value) {
        // The reference is stored, not copied. Later changes to the passed object show up when the
        // message is written.
        this.capability = value;
    }

}
