package com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.device;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Analyze the MIU ID only:
 * <ul>
 * <li>Determines whether device identifier is an IZAR STELLA MIU. Therefore it applies regex to the device ID.
 * <li>Determines the device key</li>
 * </ul>
 */
public final class MiuIdentifierAnalyzer {
    /**
     * This constant is used for the miu version (pos. 3-4) with hardware type 01 in the serial number format (pos. 5-6). It is filled with
     * read-out devices with this hardware type instead of real name.
     */
    public static final String MIU_ONE_WIRE = "miu-1-wire";

    /**
     * This constant is used for the miu version (pos. 3-4) with hardware type 02 in the serial number format (pos. 5-6). It is filled with
     * read-out devices with this hardware type instead of real name.
     */
    public static final String MIU_TWO_WIRE = "miu-2-wire";

    /**
     * Regex Pattern.
     * <p>
     * Example serial number of devices with MIU sub-unit: M94A40C <b>0B01</b> 092A4E 000 or 94A40C <b>0B02</b> 092A4E 000
     * | MIU manufacturer id | MIU version | MIU hardware type | device equipment-specific identification number | MIU Sub-unit number Where
     * "x in (0,9)" and "y in (a,b,c,d,e,f)".
     * <p>
     * Example serial number of MIU: M94A40C <b>0B01</b> 092A4E or 94A40C <b>0B02</b> 092A4E | MIU manufacturer id | MIU version | MIU hardware
     * type | device equipment-specific identification number Where "x in (0,9)" and "y in (a,b,c,d,e,f)".
     */
    public static final Pattern PATTERN = Pattern
            .compile("^(?<optionalPrefix>M)?(?<manufacturer>94A40C)(?<version>0B)(?<hardwareType>[0-9A-Fa-f]{2})(?<identifier>[0-9A-Fa-f]{6})" +
                    "(?<subUnitNumber>000)?$", Pattern.CASE_INSENSITIVE);

    private static final String HARDWARE_TYPE_ONE = "01";
    private static final String HARDWARE_TYPE_TWO = "02";

    /**
     * Private constructor to implement a static class.
     */
    private MiuIdentifierAnalyzer() {
    }

    /**
     * Returns whether deviceEUI is a miu.
     *
     * @param deviceEUI the id of the device
     * @return <code>true</code>, if the device ID matches {@link #PATTERN}
     */
    public static boolean isIzarStellaMiu(String deviceEUI) {
        // Null and empty ids are rejected before the regex runs. An empty string could never match
        // anyway, because the manufacturer and version groups are mandatory.
        if (deviceEUI == null || deviceEUI.isEmpty()) {
            return false;
        } else {
            final Matcher matcher = PATTERN.matcher(deviceEUI);
            return matcher.matches();
        }
    }

    /**
     * Determines the device type key by analyzing the device ID (DevEuid).
     *
     * @param deviceEUI the array of characters composing the DevEUI
     * @return The device key or <code>null</code>, if the DeviceType cannot be determined
     */
    public static String getDeviceKey(String deviceEUI) {
        String key = null;
        if (deviceEUI != null && !deviceEUI.isEmpty()) {
            final Matcher matcher = PATTERN.matcher(deviceEUI);
            if (matcher.matches()) {
                String hardwareVersion;
                // The pattern is case-insensitive, so a lowercase "m" prefix also matches and has
                // to be checked here. The prefix shifts every field by one character.
                // "94A40C0B01092A4E" gives substring(8,10) = "01". "M94A40C0B02092A4E" gives
                // substring(9,11) = "02".
                if (deviceEUI.startsWith("M") || deviceEUI.startsWith("m")) {
                    hardwareVersion = deviceEUI.substring(9, 11);
                } else {
                    hardwareVersion = deviceEUI.substring(8, 10);
                }
                // Any two hex digits pass the pattern, but only "01" and "02" map to a key. For
                // example, "94A40C0B03092A4E" is a match that still returns null. The case of the
                // hex letters never matters here, because only digit pairs are compared.
                if (HARDWARE_TYPE_ONE.equals(hardwareVersion)) {
                    key = MIU_ONE_WIRE;
                } else if (HARDWARE_TYPE_TWO.equals(hardwareVersion)) {
                    key = MIU_TWO_WIRE;
                }
            }
        }
        return key;
    }

}
