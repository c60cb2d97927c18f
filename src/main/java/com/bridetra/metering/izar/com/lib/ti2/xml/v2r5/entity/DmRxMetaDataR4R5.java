package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * All five attributes are required, so reading fails if any is missing, and writing fails while
 * any field is null.
 */
@Root(name = "DmRxMetaDataR4R5")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "mode", "br", "combining", "frequency", "snr"  })
public class DmRxMetaDataR4R5 {

    // mode is converted to and from a DmRadioMode constant by name. Text that matches no constant
    // fails the read.
    @Attribute(name = "mode", required = true)
    private DmRadioMode mode;
    // br, combining and frequency are Integer, so text outside the int range or containing a
    // fraction fails to parse on reading.
    @Attribute(name = "br", required = true)
    private Integer br;
    @Attribute(name = "combining", required = true)
    private Integer combining;
    @Attribute(name = "frequency", required = true)
    private Integer frequency;
    // snr is a Double, so decimal text such as 12.25 is accepted here, unlike in the Integer
    // attributes.
    @Attribute(name = "snr", required = true)
    private Double snr;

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
     * Gets the value of the br property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getBr() {
        return this.br;
    }

    /**
     * Sets the value of the br property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setBr(final Integer value) {
        this.br = value;
    }

    /**
     * Gets the value of the combining property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getCombining() {
        return this.combining;
    }

    /**
     * Sets the value of the combining property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setCombining(final Integer value) {
        this.combining = value;
    }

    /**
     * Gets the value of the frequency property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getFrequency() {
        return this.frequency;
    }

    /**
     * Sets the value of the frequency property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setFrequency(final Integer value) {
        this.frequency = value;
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

}
