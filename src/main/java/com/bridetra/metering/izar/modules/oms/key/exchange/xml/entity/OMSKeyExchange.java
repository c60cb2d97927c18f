package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity;

import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmldsig.SignatureType;
import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmlenc.EncryptedKeyType;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for OMSKeyExchangeType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="OMSKeyExchangeType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://localhost/OMS_KEY_EXCH_v2_1}VendorOrderData" minOccurs="0"/>
 *         &lt;element ref="{http://localhost/OMS_KEY_EXCH_v2_1}TransportKey" minOccurs="0"/>
 *         &lt;element ref="{http://localhost/OMS_KEY_EXCH_v2_1}Device" maxOccurs="unbounded"/>
 *         &lt;element ref="{http://www.w3.org/2000/09/xmldsig#}Signature"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
@Root(name = "OMSKeyExchange")
public class OMSKeyExchange {

    @ElementList(inline = true, name = "Device", entry = "Device", required = true)
    @Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
    private List<DeviceType> device;
    /**
     * Optional; null when the file carries no TransportKey.
     */
    @Element(name = "TransportKey", required = false)
    @Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
    private EncryptedKeyType transportKey;
    /**
     * Required and in the xmldsig namespace rather than the OMS one; reading fails without a
     * Signature element. This class only maps the signature and does not verify it.
     */
    @Element(name = "Signature", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private SignatureType signature;
    @Element(name = "VendorOrderData", required = false)
    @Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
    private VendorOrderDataType vendorOrderData;

    /**
     * Gets the value of the vendorOrderData property.
     *
     * @return possible object is
     * {@link VendorOrderDataType}
     */
    public VendorOrderDataType getVendorOrderData() {
        return vendorOrderData;
    }

    /**
     * Sets the value of the vendorOrderData property.
     *
     * @param value allowed object is
     *              {@link VendorOrderDataType}
     */
    public void setVendorOrderData(VendorOrderDataType value) {
        this.vendorOrderData = value;
    }

    /**
     * Gets the value of the transportKey property.
     *
     * @return possible object is
     * {@link com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmlenc.EncryptedKeyType}
     */
    public EncryptedKeyType getTransportKey() {
        return transportKey;
    }

    /**
     * Sets the value of the transportKey property.
     *
     * @param value allowed object is
     *              {@link com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmlenc.EncryptedKeyType}
     */
    public void setTransportKey(EncryptedKeyType value) {
        this.transportKey = value;
    }

    /**
     * Gets the value of the device property.
     *
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDevice().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DeviceType}
     */
    public List<DeviceType> getDevice() {
        // Creates the list lazily so devices can be added to a fresh object. An empty list still
        // leaves the required Device sequence without entries.
        if (device == null) {
            device = new ArrayList<DeviceType>();
        }
        return this.device;
    }

    /**
     * Sets the list of devices.
     * @param value list of device.
     */
    public void setDevice(List<DeviceType> value) {
        // Stores the given list itself, so later changes by the caller show up here.
        this.device = value;
    }

    /**
     * Gets the value of the signature property.
     *
     * @return possible object is
     * {@link com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmldsig.SignatureType}
     */
    public SignatureType getSignature() {
        return signature;
    }

    /**
     * Sets the value of the signature property.
     *
     * @param value allowed object is
     *              {@link com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmldsig.SignatureType}
     */
    public void setSignature(SignatureType value) {
        this.signature = value;
    }

}
