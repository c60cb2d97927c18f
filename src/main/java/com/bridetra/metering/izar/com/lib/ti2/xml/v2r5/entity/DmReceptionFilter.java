package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Every value is an optional child element, and there are no attributes. A null field is left out
 * on writing, and a missing element reads back as null.
 */
@Root(name = "DmReceptionFilter")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "transferType", "manufacturer", "medium", "version", "pass" })
public class DmReceptionFilter {

    // transferType, manufacturer, medium and version are plain strings, so values are kept exactly
    // as read, with no format check here.
    @Element(name = "transferType", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String transferType;
    @Element(name = "manufacturer", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String manufacturer;
    @Element(name = "medium", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String medium;
    @Element(name = "version", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String version;
    // pass can be true, false, or null when the element is missing. A test such as if (getPass())
    // throws on null.
    @Element(name = "pass", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean pass;

    /**
     * Gets the value of the transferType property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTransferType() {
        return this.transferType;
    }

    /**
     * Sets the value of the transferType property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setTransferType(final String value) {
        this.transferType = value;
    }

    /**
     * Gets the value of the manufacturer property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getManufacturer() {
        return this.manufacturer;
    }

    /**
     * Sets the value of the manufacturer property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setManufacturer(final String value) {
        this.manufacturer = value;
    }

    /**
     * Gets the value of the medium property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getMedium() {
        return this.medium;
    }

    /**
     * Sets the value of the medium property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setMedium(final String value) {
        this.medium = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getVersion() {
        return this.version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setVersion(final String value) {
        this.version = value;
    }

    /**
     * Gets the value of the pass property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean getPass() {
        return this.pass;
    }

    /**
     * Sets the value of the pass property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setPass(final Boolean value) {
        this.pass = value;
    }

}
