package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DeviceId complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="DeviceId">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://localhost/OMS_KEY_EXCH_v2_1}MbusAddress" minOccurs="0"/>
 *         &lt;element ref="{http://localhost/OMS_KEY_EXCH_v2_1}DinAddress"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
@Root(name = "DeviceId")
public class DeviceId {

    /**
     * Optional per schema (minOccurs 0). Absence is allowed on reading, and null is left out when
     * writing.
     */
    @Element(name = "MbusAddress", required = false)
    @Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
    private MbusAddress mbusAddress;
    /**
     * Required: reading fails when DinAddress is missing. It is kept as plain text with no format
     * check.
     */
    @Element(name = "DinAddress", required = true)
    @Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
    private String dinAddress;

    /**
     * Gets the value of the mbusAddress property.
     *
     * @return possible object is
     * {@link MbusAddress }
     */
    public MbusAddress getMbusAddress() {
        return mbusAddress;
    }

    /**
     * Sets the value of the mbusAddress property.
     *
     * @param value allowed object is
     *              {@link MbusAddress }
     */
    public void setMbusAddress(MbusAddress value) {
        // May be null, which leaves DinAddress as the only identifier written.
        this.mbusAddress = value;
    }

    /**
     * Gets the value of the dinAddress property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDinAddress() {
        return dinAddress;
    }

    /**
     * Sets the value of the dinAddress property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDinAddress(String value) {
        this.dinAddress = value;
    }
}
