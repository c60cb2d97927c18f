package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.os;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * A configuration object to describe possible DL (downlink) bands for a master.
 * <p>
 * The bands are identical to the bands described by the connector. See. {@link PrimaryDlBandUsage}
 * </p>
 */
@Keep
public class PrimaryDlBand {

    /** The minimum frequency (starting frequency) in MHz of this an allowed band for this DL channel. */
    private double frequencyMin;

    /** The maximum frequency (ending frequency) in MHz of this an allowed band for this DL channel. */
    private double frequencyMax;

    /** The textual description of this band. (could be used to identify this band from the connector) */
    private String bandDesc;

    /** The actual maximum duty cycle limit of this band (could change depending on the usage). */
    private double maxDutyCycle;

    /** The allowed maximum transmission power for this band. <br/>. */
    private int maxTxPower;

    /**
     * @param bandDesc
     *            the bandDesc to set
     */
    public void setBandDesc(final String bandDesc) {
        this.bandDesc = bandDesc;
    }

    /**
     * @param frequencyMax
     *            the frequencyMax to set
     */
    public void setFrequencyMax(final double frequencyMax) {
        this.frequencyMax = frequencyMax;
    }

    /**
     * @param frequencyMin
     *            the frequencyMin to set
     */
    public void setFrequencyMin(final double frequencyMin) {
        this.frequencyMin = frequencyMin;
    }

    /**
     * @param maxDutyCycle
     *            the maxDutyCycle to set
     */
    public void setMaxDutyCycle(final double maxDutyCycle) {
        // This is the limit only. The used share lives in PrimaryDlBandUsage, and nothing here
        // compares the two.
        this.maxDutyCycle = maxDutyCycle;
    }

    /**
     * @param maxTxPower
     *            the maxTxPower to set
     */
    public void setMaxTxPower(final int maxTxPower) {
        // The value is an int, so fractional power values cannot be held.
        this.maxTxPower = maxTxPower;
    }

    /**
     * Define the PrimaryDlBand
     */
    public PrimaryDlBand() {
    }

    /**
     * Define the PrimaryDlBand
     *
     * @param frequencyMin
     *            The minimal frequency
     * @param frequencyMax
     *            The maximal frequency
     * @param bandDescription
     *            The description for the band
     * @param maxDutyCycle
     *            The maximal duty cycle
     * @param maxTxDc
     *            The maximal transmission power
     */
    public PrimaryDlBand(final double frequencyMin, final double frequencyMax, final String bandDescription,
            final double maxDutyCycle, final int maxTxDc) {
        // Values are copied as given. No order between min and max is enforced, and the duty cycle
        // is not range-checked. For example, frequencyMin 868.0 and frequencyMax 868.6 describe a
        // band 0.6 MHz wide.
        this.frequencyMin = frequencyMin;
        this.frequencyMax = frequencyMax;
        this.bandDesc = bandDescription;
        this.maxDutyCycle = maxDutyCycle;
        // The maxTxDc argument fills maxTxPower; there is no separate duty-cycle power field.
        this.maxTxPower = maxTxDc;
    }

    /**
     * @return the frequencyMin
     */
    public double getFrequencyMin() {
        return this.frequencyMin;
    }

    /**
     * @return the frequencyMax
     */
    public double getFrequencyMax() {
        return this.frequencyMax;
    }

    /**
     * @return the bandDesc
     */
    public String getBandDesc() {
        return this.bandDesc;
    }

    /**
     * @return the maxDutyCycle
     */
    public double getMaxDutyCycle() {
        return this.maxDutyCycle;
    }

    /**
     * @return the maxTxPower
     */
    public int getMaxTxPower() {
        return this.maxTxPower;
    }

}
