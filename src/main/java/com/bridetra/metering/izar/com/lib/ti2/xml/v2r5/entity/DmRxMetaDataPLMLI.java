package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * mode, rssi and snr are required. The six Integer attributes are optional and read as null when
 * absent.
 */
@Root(name = "DmRxMetaDataPLMLI")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "mode", "pattNum", "carrSpace", "duration", "freqOff", "rssi", "snr", "pattGrp", "crc" })
public class DmRxMetaDataPLMLI {

    // The mode text is converted to a DmRadioMode constant by its name, so an unknown value fails
    // the read. Because mode is required, a null value also makes writing fail.
    @Attribute(name = "mode", required = true)
    private DmRadioMode mode;
    // Integer wrappers keep absence as null rather than zero. No unit or range is checked in this
    // class.
    @Attribute(name = "pattNum", required = false)
    private Integer pattNum;
    @Attribute(name = "carrSpace", required = false)
    private Integer carrSpace;
    @Attribute(name = "duration", required = false)
    private Integer duration;
    @Attribute(name = "freqOff", required = false)
    private Integer freqOff;
    // rssi and snr are Double and required, so reading fails without them. Decimal text such as
    // -87.5 is accepted, whereas the Integer attributes reject a fraction.
    @Attribute(name = "rssi", required = true)
    private Double rssi;
    @Attribute(name = "snr", required = true)
    private Double snr;
    @Attribute(name = "pattGrp", required = false)
    private Integer pattGrp;
    // crc is stored as read and is never checked against any other value in this class.
    @Attribute(name = "crc", required = false)
    private Integer crc;

    /**
     * Gets the value of the mode property.
     *
     * @return possible object is {@link com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRadioMode }
     *
     */
    public DmRadioMode getMode() {
        return this.mode;
    }

    /**
     * Sets the value of the mode property.
     *
     * @param value allowed object is {@link com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRadioMode }
     *
     */
    public void setMode(final DmRadioMode value) {
        this.mode = value;
    }

    /**
     * Gets the value of the pattNum property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getPattNum() {
        return this.pattNum;
    }

    /**
     * Sets the value of the pattNum property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setPattNum(final Integer value) {
        this.pattNum = value;
    }

    /**
     * Gets the value of the carrSpace property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getCarrSpace() {
        return this.carrSpace;
    }

    /**
     * Sets the value of the carrSpace property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setCarrSpace(final Integer value) {
        this.carrSpace = value;
    }

    /**
     * Gets the value of the duration property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getDuration() {
        return this.duration;
    }

    /**
     * Sets the value of the duration property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setDuration(final Integer value) {
        this.duration = value;
    }

    /**
     * Gets the value of the freqOff property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getFreqOff() {
        return this.freqOff;
    }

    /**
     * Sets the value of the freqOff property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setFreqOff(final Integer value) {
        this.freqOff = value;
    }

    /**
     * Gets the value of the rssi property.
     *
     * @return possible object is {@link Double }
     *
     */
    public Double getRssi() {
        return this.rssi;
    }

    /**
     * Sets the value of the rssi property.
     *
     * @param value allowed object is {@link Double }
     *
     */
    public void setRssi(final Double value) {
        this.rssi = value;
    }

    /**
     * Gets the value of the snr property.
     *
     * @return possible object is {@link Double }
     *
     */
    public Double getSnr() {
        return this.snr;
    }

    /**
     * Sets the value of the snr property.
     *
     * @param value allowed object is {@link Double }
     *
     */
    public void setSnr(final Double value) {
        this.snr = value;
    }

    /**
     * Gets the value of the pattGrp property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getPattGrp() {
        return this.pattGrp;
    }

    /**
     * Sets the value of the pattGrp property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setPattGrp(final Integer value) {
        this.pattGrp = value;
    }

    /**
     * Gets the value of the crc property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getCrc() {
        return this.crc;
    }

    /**
     * Sets the value of the crc property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setCrc(final Integer value) {
        this.crc = value;
    }

}
