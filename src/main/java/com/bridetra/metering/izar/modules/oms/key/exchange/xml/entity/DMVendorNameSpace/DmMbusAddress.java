package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Meter address made of four mandatory parts. If any of the four elements is missing, the whole
 * object fails to read, and a null field makes writing fail. No constructor is declared, so Simple
 * XML uses the implicit no-argument one.
 */
@Root(name = "DmMbusAddress")
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
public class DmMbusAddress {
    @Element(name = "Manufacturer", required = true)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String manufacturer;
    /**
     * Held as text, so the value comes back exactly as written. An identification number such as
     * "00012345" keeps its leading zeros, which an Integer field would drop.
     */
    @Element(name = "IdentificationNo", required = true)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String identificationNo;
    @Element(name = "Version", required = true)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String version;
    @Element(name = "DeviceType", required = true)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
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
