/*
 * Picks a scaling factor for lifetime figures from the device variant and two reading settings.
 * getFactor checks the light variant first, so a light device always gets FACTOR_LIGHT whatever
 * its settings are. Otherwise it compares the low two bits of the frame type and data selection,
 * together with the count of short measurements, against four fixed patterns. The first pattern
 * that matches chooses FACTOR_DMFR or FACTOR_DMDE, and when none match the factor is 1.0.
 */
package com.evnevan.device.module.izar.rc.pulse.g4.util;

import com.evnevan.device.module.common.g4.IRciG4Variant;

public class LifetimeUtil {

  
    /**
     * These multipliers are returned as they are by getFactor, and nothing else in this class uses
     * them.
     */
    public static final double FACTOR_DMDE = 0.4786643801069303D;
    public static final double FACTOR_DMFR = 0.552305053969535D;
    public static final double FACTOR_LIGHT = 0.7079646017699115D;

    /**
     * Only isLight() is read from the variant, and it is checked before any settings pattern.
     */
    public final IRciG4Variant variant;

    public LifetimeUtil(IRciG4Variant variant) {
        this.variant = variant;
    }

    /**
     * TODO Nicht wirklich eine Berechnung. Das sind nun magic konstanten
     */
    public final Double getFactor(long frameTypeAndDataSelection, long amountOfShortMeasurements) {
        // Light devices skip the settings patterns entirely.
        if (variant.isLight()) {
            return FACTOR_LIGHT;
        }
        else if (matchSettings5Short1VeryLong(frameTypeAndDataSelection, amountOfShortMeasurements)) {
            return FACTOR_DMFR;
        }
        else if (matchSettingsLongNoShort(frameTypeAndDataSelection, amountOfShortMeasurements)) {
            return FACTOR_DMDE;
        }
        else if (matchSettingsNoShort(frameTypeAndDataSelection, amountOfShortMeasurements)) {
            return FACTOR_DMFR;
        }
        else if (matchSettingsEnhancedDueDate(frameTypeAndDataSelection, amountOfShortMeasurements)) {
            return FACTOR_DMFR;
        }
        else {
            // Any combination outside the four patterns leaves values unscaled; for example mode 2
            // with 3 short measurements falls through to here.
            return 1D;
        }
    }

    // One long, no short
    private static boolean matchSettingsLongNoShort(long frameTypeAndDataSelection, long amountOfShortMeasurements) {
        // Only bits 0 and 1 count, so 0b0101 and 0b0001 both give mode 1. Example: 5 & 3 = 1 with
        // 0 shorts matches here and yields FACTOR_DMDE.
        return ((frameTypeAndDataSelection & 0b0011) == 1 && amountOfShortMeasurements == 0);
    }

    // 5 Short 1 verylong
    private static boolean matchSettings5Short1VeryLong(long frameTypeAndDataSelection, long amountOfShortMeasurements) {
        return ((frameTypeAndDataSelection & 0b0011) == 2 && amountOfShortMeasurements == 5);
    }

    // No short
    private static boolean matchSettingsNoShort(long frameTypeAndDataSelection, long amountOfShortMeasurements) {
        return ((frameTypeAndDataSelection & 0b0011) == 2 && amountOfShortMeasurements == 0);
    }

    // Enhanced due date, no short
    private static boolean matchSettingsEnhancedDueDate(long frameTypeAndDataSelection, long amountOfShortMeasurements) {
        return ((frameTypeAndDataSelection & 0b0011) == 3 && amountOfShortMeasurements == 0);
    }

}
