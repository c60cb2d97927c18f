/*
 * Holds key strings, each built by joining one shared private prefix to a fixed suffix.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.iface.constants;

public final class KemIdentifier {
    /**
     * The private constructor prevents instantiation.
     */
    private KemIdentifier() {
    }

    private static final String KAMSTRUP_PREFIX = "kamstrup";

    public static final String CONFIG_NUMBER = KAMSTRUP_PREFIX + "ConfigNo";
    public static final String PROGRAM_NUMBER = KAMSTRUP_PREFIX + "ProgramNo";
    public static final String TYPE_NUMBER = KAMSTRUP_PREFIX + "TypeNo";
    public static final String METER_NAME = KAMSTRUP_PREFIX + "MeterName";
}
