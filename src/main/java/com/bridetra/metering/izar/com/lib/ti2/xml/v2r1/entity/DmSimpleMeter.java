package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Meter identity held as attributes. deviceId and serialNo are required when reading. deviceKey
 * and rfKey are optional and may be null.
 */
@Root(name = "DmSimpleMeter")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"deviceId", "deviceKey", "serialNo", "rfKey"})

public class DmSimpleMeter {

	//Attributes
    @Attribute(name = "deviceId", required = true)
    private String deviceId;
    // Keys are held as plain strings. No length or encoding is checked here, so callers must
    // validate any format they rely on.
    @Attribute(name = "deviceKey", required = false)
    private String deviceKey;
    @Attribute(name = "serialNo", required = true)
    private String serialNo;
    // Optional; null when the attribute is absent.
    @Attribute(name = "rfKey", required = false)
    private String rfKey;

    /**
     * Gets the value of the deviceId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Sets the value of the deviceId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeviceId(String value) {
        this.deviceId = value;
    }

    /**
     * Gets the value of the deviceKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeviceKey() {
        return deviceKey;
    }

    /**
     * Sets the value of the deviceKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeviceKey(String value) {
        this.deviceKey = value;
    }

    /**
     * Gets the value of the serialNo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSerialNo() {
        return serialNo;
    }

    /**
     * Sets the value of the serialNo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSerialNo(String value) {
        this.serialNo = value;
    }

    /**
     * Gets the value of the rfKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRfKey() {
        return rfKey;
    }

    /**
     * Sets the value of the rfKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRfKey(String value) {
        this.rfKey = value;
    }

}
