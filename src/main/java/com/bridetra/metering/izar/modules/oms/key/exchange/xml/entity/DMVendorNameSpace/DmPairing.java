package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Links this device to a paired one, given in one of four forms. All four are optional, and
 * nothing enforces that only one is set, so none, one or several may be present.
 */
@Root(name = "DmPairing")
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
public class DmPairing {
    @Element(name = "MechanicalMeter", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String mechanicalMeter;
    /**
     * This is the only structured form. The element itself is optional, but when it is present all
     * four DmMbusAddress children are required, so an incomplete address fails the whole read.
     */
    @Element(name = "ElectronicalMeter", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private DmMbusAddress electronicalMeter;
    /**
     * The XML element is named SPDEDevice while the field and accessors use spdeDevice. Renaming
     * the field does not change the element; only the annotation name does.
     */
    @Element(name = "SPDEDevice", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String spdeDevice;
    @Element(name = "UndefinedFormatDevice", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String undefinedFormatDevice;

    /**
     * Gets the value of the spdeDevice property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSpdeDevice() {
        return spdeDevice;
    }

    /**
     * Sets the value of the spdeDevice property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSpdeDevice(String value) {
        this.spdeDevice = value;
    }

    /**
     * Gets the value of the mechanicalMeter property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMechanicalMeter() {
        return mechanicalMeter;
    }

    /**
     * Sets the value of the mechanicalMeter property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMechanicalMeter(String value) {
        this.mechanicalMeter = value;
    }

    /**
     * Gets the value of the electronicalMeter property.
     *
     * @return possible object is
     * {@link DmMbusAddress }
     */
    public DmMbusAddress getElectronicalMeter() {
        return electronicalMeter;
    }

    /**
     * Sets the value of the electronicalMeter property.
     *
     * @param value allowed object is
     *              {@link DmMbusAddress }
     */
    public void setElectronicalMeter(DmMbusAddress value) {
        this.electronicalMeter = value;
    }

    /**
     * Gets the value of the undefinedFormatDevice property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getUndefinedFormatDevice() {
        return undefinedFormatDevice;
    }

    /**
     * Sets the value of the undefinedFormatDevice property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUndefinedFormatDevice(String value) {
        this.undefinedFormatDevice = value;
    }

}
