/*
 * Holds key strings built as prefix, quantity name and postfix for volume, flow and temperature
 * units and exponents, plus three keys that use no prefix.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.iface.constants;

public class StellaIdentifier {

    public static final String IZAR_STELLA_PREFIX = "IzarStella";

    private static final String EXPONENT_POSTFIX = "Exponent";
    private static final String UNIT_POSTFIX = "Unit";
    private static final String VOLUME = "Volume";
    private static final String FLOW = "Flow";
    private static final String TEMPERATURE = "Temperature";

    /**
     * Changing the prefix, a quantity name or a postfix renames every key built from it.
     */
    public static final String IZAR_STELLA_VOLUME_UNIT = IZAR_STELLA_PREFIX + VOLUME + UNIT_POSTFIX;
    public static final String IZAR_STELLA_VOLUME_EXPONENT = IZAR_STELLA_PREFIX + VOLUME + EXPONENT_POSTFIX;

    public static final String IZAR_STELLA_FLOW_UNIT = IZAR_STELLA_PREFIX + FLOW + UNIT_POSTFIX;
    /**
     * Uses a literal suffix instead of one of the shared postfix constants.
     */
    public static final String IZAR_STELLA_FLOW_TIME_UNIT = IZAR_STELLA_PREFIX + FLOW + "TimeUnit";
    public static final String IZAR_STELLA_FLOW_EXPONENT = IZAR_STELLA_PREFIX + FLOW + EXPONENT_POSTFIX;

    public static final String IZAR_STELLA_TEMPERATURE_UNIT = IZAR_STELLA_PREFIX + TEMPERATURE + UNIT_POSTFIX;
    @Deprecated
    public static final String IZAR_STELLA_TEMPERATURE_EXPONENT = IZAR_STELLA_PREFIX + TEMPERATURE + EXPONENT_POSTFIX;

    /**
     * These three keys are plain literals, independent of the shared prefix.
     */
    public static final String IZAR_STELLA_TRANSACTION_ID = "transactionId";
    public static final String IZAR_STELLA_TIMESTAMP_MIU = "timestampMIU";
    public static final String IZAR_STELLA_SESSION_TOKEN = "mdcToken";
}
