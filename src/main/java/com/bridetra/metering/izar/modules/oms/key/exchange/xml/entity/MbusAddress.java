package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for MbusAddress complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="MbusAddress">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://localhost/OMS_KEY_EXCH_v2_1}Manufacturer"/>
 *         &lt;element ref="{http://localhost/OMS_KEY_EXCH_v2_1}IdentificationNo"/>
 *         &lt;element ref="{http://localhost/OMS_KEY_EXCH_v2_1}Version"/>
 *         &lt;element ref="{http://localhost/OMS_KEY_EXCH_v2_1}DeviceType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
@Root(name = "MbusAddress")
public class MbusAddress {

    /**
     * All four members are required, and reading fails if any is missing. They are kept as strings
     * with no format or length check, so values are taken and written exactly as they appear.
     */
    @Element(name = "Manufacturer", required = true)
    @Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
    private String manufacturer;
    @Element(name = "IdentificationNo", required = true)
    @Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
    private String identificationNo;
    @Element(name = "Version", required = true)
    @Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
    private String version;
    /**
     * A plain string inside MbusAddress, not the DeviceType class of this package despite the
     * shared name.
     */
    @Element(name = "DeviceType", required = true)
    @Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
    private String deviceType;

    /**
     * Gets the value of the manufacturer property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * Sets the value of the manufacturer property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setManufacturer(String value) {
        // Stored as given; because the element is required, leaving it null makes writing fail.
        this.manufacturer = value;
    }

    /**
     * Gets the value of the identificationNo property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getIdentificationNo() {
        return identificationNo;
    }

    /**
     * Sets the value of the identificationNo property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setIdentificationNo(String value) {
        this.identificationNo = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the deviceType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Sets the value of the deviceType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDeviceType(String value) {
        this.deviceType = value;
    }

}
