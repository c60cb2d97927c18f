package com.bridetra.metering.izar.module.internal.utils.helper;

public final class MBusDeviceIDUtils {
    /**
     * Wildcard IDs are exactly 19 characters, the minimum the getters accept. Read with the
     * non-"Z" layout, the version is "91", the device type "0E", the serial "FFFFFFFF" and the
     * trailing part "000".
     */
    public static final String WILD_CARD_MEMORY_CENTER_DEVICE_ID = "U___910EFFFFFFFF000";
    public static final String WILD_CARD_NOMEMORY_CENTER_DEVICE_ID = "U___900EFFFFFFFF000";
    public static final String WILD_CARD_MANU_TYPE_VERION_DEVICE_ID = "U___FFFF";
    public static final String SUBMETER = "000";
    public static final String MBUS_MEMORY_CENTER_DEVICE_ID_HEADER = "U___910E";

    public static final String VERSION_ALL_MEMORY_CENTER = "91";
    public static final String VERSION_ALL_CENTER = "90";
    /**
     * Singleton.
     */
    public static final MBusDeviceIDUtils INSTANCE = new MBusDeviceIDUtils();
    private MBusDeviceIDUtils() {

    }

    /**
     * Extracts the serialnumber from a EnumMBus Device ID
     *
     * @category Public API: must be documented and thread-safe
     * @param mbusDeviceId
     *            - string
     * @return String or null if the input String is shorter than 19 char
     */
    public String getSerialNumberFromDeviceID(final String mbusDeviceId) {
        // Only the length is checked. An ID starting with "Z" has one extra leading character, so
        // every field moves one position to the right.
        if ((mbusDeviceId != null) && (mbusDeviceId.length() >= 19)) {
            if (mbusDeviceId.startsWith("Z")) {
                // For "U___910EFFFFFFFF000", the non-"Z" branch returns "FFFFFFFF".
                return mbusDeviceId.substring(9, 17);
            } else {
                return mbusDeviceId.substring(8, 16);
            }
        }
        return null;
    }

    /**
     * extracts the manufacturer from a EnumMBus Device ID
     *
     * @category Public API: must be documented and thread-safe
     * @param mbusDeviceId
     *            - String
     * @return String or null if the input String is shorter than 19 char
     */
    public String getManufacturer(final String mbusDeviceId) {
        if ((mbusDeviceId != null) && (mbusDeviceId.length() >= 19)) {
            if (mbusDeviceId.startsWith("Z")) {
                return mbusDeviceId.substring(2, 5);
            } else {
                return mbusDeviceId.substring(1, 4);
            }
        }
        return null;
    }

    /**
     * extracts the version from a EnumMBus Device ID
     *
     * @category Public API: must be documented and thread-safe
     * @param mbusDeviceId
     *            - String
     * @return String or null if the input String is shorter than 19 char
     */
    public String getVersion(final String mbusDeviceId) {
        if ((mbusDeviceId != null) && (mbusDeviceId.length() >= 19)) {
            if (mbusDeviceId.startsWith("Z")) {
                return mbusDeviceId.substring(5, 7);
            } else {
                return mbusDeviceId.substring(4, 6);
            }
        }
        return null;
    }

    /**
     * extracts the device type from a EnumMBus Device ID
     *
     * @category Public API: must be documented and thread-safe
     * @param mbusDeviceId
     *            - String
     * @return String or null if the input String is shorter than 19 char
     */
    public String getDeviceType(final String mbusDeviceId) {
        if ((mbusDeviceId != null) && (mbusDeviceId.length() >= 19)) {
            if (mbusDeviceId.startsWith("Z")) {
                return mbusDeviceId.substring(7, 9);
            } else {
                return mbusDeviceId.substring(6, 8);
            }
        }
        return null;
    }

    /**
     * Decides whether a String describes a valid serial number or not.
     *
     * @category Public API: must be documented and thread-safe
     * @param serialNumber
     *            - String - the serial number to verify
     * @return true if the serial number consists of 8 digits or F characters, false otherwise
     */
    public boolean isCorrectSerialNumber(final String serialNumber) {
        if (serialNumber == null) {
            return false;
        }
        // The whole string must be exactly 8 characters. Lower-case f is accepted too.
        return serialNumber.matches("[0-9Ff]{8}");
    }
}
