package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Transmit settings held only as attributes. Four of the five are required; type alone may be
 * absent.
 */
@Root(name = "DmTxMetaDataPLMLI")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"extensionBlockInterval", "type", "coreFrameHandling", "crystalTolerance", "band"}, elements = {})
public class DmTxMetaDataPLMLI {

    // Each attribute has its own type, and the mapper must convert it to and from attribute text
    // on write and read.
    @Attribute(name = "extensionBlockInterval", required = true)
    private DmExtensionBlockInterval extensionBlockInterval;
    // Optional. Null when the attribute is absent and left out on write.
    @Attribute(name = "type", required = false)
    private DmRadioModeSelector type;
    // coreFrameHandling, crystalTolerance and band are required, so a document missing any of them
    // fails to read.
    @Attribute(name = "coreFrameHandling", required = true)
    private DmCoreFrameHandling coreFrameHandling;
    @Attribute(name = "crystalTolerance", required = true)
    private DmCrystalTolerance crystalTolerance;
    @Attribute(name = "band", required = true)
    private DmBandProfile band;

    // No-argument constructor used by the mapper when reading.
    public DmTxMetaDataPLMLI() {
        super();
    }

    /**
     * Gets the value of the extensionBlockInterval property.
     *
     * @return possible object is {@link DmExtensionBlockInterval }
     *
     */
    public DmExtensionBlockInterval getExtensionBlockInterval() {
        return extensionBlockInterval;
    }

    /**
     * Sets the value of the extensionBlockInterval property.
     *
     * @param value
     *            allowed object is {@link DmExtensionBlockInterval }
     *
     */
    public void setExtensionBlockInterval(DmExtensionBlockInterval value) {
        this.extensionBlockInterval = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is {@link DmRadioModeSelector }
     *
     */
    public DmRadioModeSelector getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *            allowed object is {@link DmRadioModeSelector }
     *
     */
    public void setType(DmRadioModeSelector value) {
        this.type = value;
    }

    /**
     * Gets the value of the coreFrameHandling property.
     *
     * @return possible object is {@link DmCoreFrameHandling }
     *
     */
    public DmCoreFrameHandling getCoreFrameHandling() {
        return coreFrameHandling;
    }

    /**
     * Sets the value of the coreFrameHandling property.
     *
     * @param value
     *            allowed object is {@link DmCoreFrameHandling }
     *
     */
    public void setCoreFrameHandling(DmCoreFrameHandling value) {
        this.coreFrameHandling = value;
    }

    /**
     * Gets the value of the crystalTolerance property.
     *
     * @return possible object is {@link DmCrystalTolerance }
     *
     */
    public DmCrystalTolerance getCrystalTolerance() {
        return crystalTolerance;
    }

    /**
     * Sets the value of the crystalTolerance property.
     *
     * @param value
     *            allowed object is {@link DmCrystalTolerance }
     *
     */
    public void setCrystalTolerance(DmCrystalTolerance value) {
        this.crystalTolerance = value;
    }

    /**
     * Gets the value of the band property.
     *
     * @return possible object is {@link DmBandProfile }
     *
     */
    public DmBandProfile getBand() {
        return band;
    }

    /**
     * Sets the value of the band property.
     *
     * @param value
     *            allowed object is {@link DmBandProfile }
     *
     */
    public void setBand(DmBandProfile value) {
        this.band = value;
    }

}
