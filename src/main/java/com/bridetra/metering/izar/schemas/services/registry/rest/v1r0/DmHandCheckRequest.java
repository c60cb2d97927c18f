package com.bridetra.metering.izar.schemas.services.registry.rest.v1r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPeerCapabilities;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Valid message for hand check request
 *
 *
 * <p>
 * Java class for DmHandCheckRequest complex type.
 *
 */
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
@Order(elements = {"date", "locale", "deviceAlias", "deviceUid", "deviceCapability", "challengeRequest"})
@Root(name = "DmHandCheckRequest")
public class DmHandCheckRequest {

    // date, locale, deviceUid and challengeRequest are required. Reading fails if one is absent,
    // and writing fails while one is null. No format is checked for date or locale in this class.
    @Element(name = "date", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
    private String date;
    @Element(name = "locale", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
    private String locale;
    // deviceAlias is optional and may be null after reading. @Order still places it between locale
    // and deviceUid when it is present.
    @Element(name = "deviceAlias", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
    private String deviceAlias;
    @Element(name = "deviceUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
    private String deviceUid;
    // deviceCapability is optional. It uses the v1r0 common DmPeerCapabilities, which is a
    // different class from any v2r0 type of the same name.
    @Element(name = "deviceCapability", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
    private DmPeerCapabilities deviceCapability;
    // challengeRequest is written last, after the optional deviceCapability. It is a plain string,
    // and this class applies no encoding or length rule to it.
    @Element(name = "challengeRequest", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
    private String challengeRequest;

    /**
     * Gets the value of the date property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setDate(String value) {
        this.date = value;
    }

    /**
     * Gets the value of the locale property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getLocale() {
        return locale;
    }

    /**
     * Sets the value of the locale property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setLocale(String value) {
        this.locale = value;
    }

    /**
     * Gets the value of the deviceAlias property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDeviceAlias() {
        return deviceAlias;
    }

    /**
     * Sets the value of the deviceAlias property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setDeviceAlias(String value) {
        this.deviceAlias = value;
    }

    /**
     * Gets the value of the deviceUid property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDeviceUid() {
        return deviceUid;
    }

    /**
     * Sets the value of the deviceUid property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setDeviceUid(String value) {
        this.deviceUid = value;
    }

    /**
     * Gets the value of the deviceCapability property.
     *
     * @return possible object is
     * {@link DmPeerCapabilities }
     */
    public DmPeerCapabilities getDeviceCapability() {
        return deviceCapability;
    }

    /**
     * Sets the value of the deviceCapability property.
     *
     * @param value allowed object is
     * {@link DmPeerCapabilities }
     */
    public void setDeviceCapability(DmPeerCapabilities value) {
        this.deviceCapability = value;
    }

    /**
     * Gets the value of the challengeRequest property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getChallengeRequest() {
        return challengeRequest;
    }

    /**
     * Sets the value of the challengeRequest property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setChallengeRequest(String value) {
        this.challengeRequest = value;
    }
}
