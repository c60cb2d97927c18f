/*
 * Defines the two device roles and static checks that classify a device from M-Bus identification
 * strings or from a uid. The M-Bus checks compare only the medium against fixed two-digit
 * constants, ignoring case. The fixed concentrator check matches the whole uid against a pattern.
 * The checks share no state and may be called in any order.
 */
package com.bridetra.metering.izar.system.data.enums;

import java.util.regex.Pattern;

/**
 * Role of a device in the metering network, and the rules that tell the role from M-Bus identification
 * data.
 */
public enum NetworkType {
    DATA_CONCENTRATOR_UNKNOWN,
    METER;

    /** M-Bus device type (medium) of a communication controller. */
    private static final String MEDIUM_COMMUNICATION_CONTROLLER = "31";

    /** M-Bus device type (medium) of a bus or system component. */
    private static final String MEDIUM_BUS_SYSTEM_COMPONENT = "0E";

    /** M-Bus device type (medium) of a radio converter, system side. */
    private static final String MEDIUM_RADIO_CONVERTER_SYSTEM_SIDE = "36";

    /** M-Bus device type (medium) of a radio converter, meter side. */
    private static final String MEDIUM_RADIO_CONVERTER_METER_SIDE = "37";

    /** Uid of a fixed data concentrator: its 48 bit MAC address, optionally after the init letter M. */
    private static final Pattern FIXED_DATA_CONCENTRATOR_UID = Pattern.compile("^M?[0-9A-Fa-f]{12}$");

    /**
     * @return true for a meter
     */
    public boolean isMeter() {
        // DATA_CONCENTRATOR_UNKNOWN gives false.
        return this == METER;
    }

    /**
     * @param manufacturerId manufacturer letters
     * @param medium         M-Bus device type as two hex digits
     * @param version        version as two hex digits
     * @return true if the identification is the one of a radio to wired M-Bus adapter (radio converter)
     */
    public static boolean isMbusRadioReceiver(final String manufacturerId, final String medium, final String version) {
        // Decides from the medium alone, so "36" or "37" in either case gives true. A null medium
        // gives false, because equalsIgnoreCase returns false for null.
        return MEDIUM_RADIO_CONVERTER_SYSTEM_SIDE.equalsIgnoreCase(medium)
            || MEDIUM_RADIO_CONVERTER_METER_SIDE.equalsIgnoreCase(medium);
    }

    /**
     * @param manufacturerId manufacturer letters
     * @param medium         M-Bus device type as two hex digits
     * @param version        version as two hex digits
     * @return true if the identification is the one of a data concentrator on the wired M-Bus
     */
    public static boolean isDataConcentratorMbus(final String manufacturerId, final String medium, final String version) {
        // Same comparison as the radio check, but against 31 and 0E, so "0e" also matches. No
        // medium is in both sets, so an identification never passes both checks.
        return MEDIUM_COMMUNICATION_CONTROLLER.equalsIgnoreCase(medium)
            || MEDIUM_BUS_SYSTEM_COMPONENT.equalsIgnoreCase(medium);
    }

    /**
     * @param uid a uid
     * @return true if the uid is the one of a fixed data concentrator
     */
    public static boolean isDataConcentratorFixed(final String uid) {
        // The null check keeps matcher from failing. matches needs the whole uid, so
        // "M001122AABBCC" and "001122AABBCC" pass, while an 11-digit uid or one with colons fails.
        return uid != null && FIXED_DATA_CONCENTRATOR_UID.matcher(uid).matches();
    }
}
