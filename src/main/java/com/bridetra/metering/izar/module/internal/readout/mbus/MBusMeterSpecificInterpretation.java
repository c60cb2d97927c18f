/*
 * Chooses the meter-dependent interpretation options for a reading from its frame description, and
 * exposes each option through a getter that may answer null. The static factory checks the
 * manufacturer first, then the version and medium, and returns one of three classes. This base
 * class answers null to every option. Callers must therefore treat null as an undecided option and
 * fall back to their own default.
 */
package com.bridetra.metering.izar.module.internal.readout.mbus;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

/**
 * Options of the M-Bus interpretation that depend on the meter. Every option is null here, which means the
 * meter does not decide it; subclasses give the options of particular meters.
 */
public class MBusMeterSpecificInterpretation {

    /** Manufacturer letters of the product's own meters. */
    static final String OWN_MANUFACTURER = "DME";

    /** Version byte of the own meter type 80 08. */
    static final int VERSION_0X80 = 0x80;

    /** M-Bus device type (medium) of the own meter type 80 08. */
    static final String MEDIUM_0X08 = "08";

    /**
     * @param meterReading a reading
     * @param <T>          frame description type
     * @return the options of the meter that sent the reading
     */
    public static <T extends AbstractFrameDescMBus> MBusMeterSpecificInterpretation get(
        final AbstractReadingData<T, ISemanticValue> meterReading) {
        // A null reading and a reading without a frame description both fall through to the base
        // options at the end.
        final T desc = meterReading == null ? null : meterReading.getFrameDescription();
        // The comparison ignores case, so "dme" also matches. A null manufacturer never matches,
        // because equalsIgnoreCase returns false for null.
        if (desc != null && OWN_MANUFACTURER.equalsIgnoreCase(desc.getManufacturer())) {
            // Both tests must hold. For example, version 0x80 with medium "07" still gets the
            // manufacturer-wide options below, not these.
            if (desc.getVersion() == VERSION_0X80 && MEDIUM_0X08.equalsIgnoreCase(desc.getMediumByte())) {
                // Only this branch passes the frame's error flag bytes on to the options it
                // creates.
                return new DME8008SpecificInterpation(desc.getErrorFlagBytes());
            }
            return new DMMBusMeterSpecificInterpretation();
        }
        return new MBusMeterSpecificInterpretation();
    }

    /**
     * @return how string VIFs are interpreted, or null
     */
    public StringVIFInterpretationMode getStringVifInterpretationMode() {
        return null;
    }

    /**
     * @return whether the firmware version record needs special handling, or null
     */
    public Boolean getSpecialHandlingFirmWareVersion() {
        return null;
    }

    /**
     * @return whether compact profiles with registers are handled like those without, or null
     */
    public Boolean getHandleCPWithRegisterAsWithout() {
        return null;
    }

    /**
     * @return whether the values of compact profiles are calculated, or null
     */
    public Boolean getCalculateCompactProfileValues() {
        return null;
    }

    /**
     * @return whether the monthly values of compact profiles restart at the begin of the year, or null
     */
    public Boolean getCPMonthlyValuesMeterResetAtYearBegin() {
        return null;
    }
}
