package com.bridetra.metering.izar.schemas.services.registry.mq.v2r0;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmPerformCertificateRenewalRequest complex type.
 */
@Root(name = "DmPerformCertificateRenewalRequest")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
@Order(
        attributes = {},
        elements = {"date", "locale", "challenge"}
)
public class DmPerformCertificateRenewalRequest {

    // All three elements are required and are written in the order date, locale, challenge. A
    // missing element on read, or a null field on write, makes serialization fail.
    @Element(name = "date", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String date;
    @Element(name = "locale", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String locale;
    // challenge is kept as an opaque string. No encoding or length is checked in this class.
    @Element(name = "challenge", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String challenge;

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
     * Gets the value of the challenge property.
     *
     * @return possible object is {@link String }
     */
    public String getChallenge() {
        return challenge;
    }

    /**
     * Sets the value of the challenge property.
     *
     * @param value allowed object is {@link String }
     */
    public void setChallenge(String value) {
        // The value is stored as given. A null passes here and only fails once the object is
        // written.
        this.challenge = value;
    }

}
