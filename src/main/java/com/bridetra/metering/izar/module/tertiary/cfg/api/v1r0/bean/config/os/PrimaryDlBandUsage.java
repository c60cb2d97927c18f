package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.os;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * A configuration object to describe the usage of DL (downlink) bands for a master.
 * <p>
 * This information should help the {@literal I '::' ZAR} to optimize the frequencies to be used for the slaves.<br/>
 * The band list in the {@link PrimaryInterface} describes the available bands for the master and this information
 * describe the usage of these bands.
 * </p>
 */
@Keep
public class PrimaryDlBandUsage extends PrimaryDlBand {

    /** The used duty cycle of this band. */
    private double usedDutyCycle;

    /**
     * @param usedDutyCycle
     *            the usedDutyCycle to set
     */
    public void setUsedDutyCycle(final double usedDutyCycle) {
        // The value is not compared with the inherited maxDutyCycle, so a value above the limit is
        // stored as is.
        this.usedDutyCycle = usedDutyCycle;
    }

    public PrimaryDlBandUsage() {
    }

    public PrimaryDlBandUsage(final double usedDc) {
        // Only the used duty cycle is set here. The inherited band fields stay at 0 and a null
        // description until their setters are called.
        this.usedDutyCycle = usedDc;
    }

    /**
     * @return the usedDutyCycle
     */
    public double getUsedDutyCycle() {
        return this.usedDutyCycle;
    }

}
