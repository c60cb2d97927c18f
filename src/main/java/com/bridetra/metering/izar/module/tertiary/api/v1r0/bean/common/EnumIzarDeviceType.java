/*
 * Maps M-Bus device type codes to named device types and back, normalising loosely written hex
 * text before a linear search over the constants.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common;

/**
 * Device types (media) of M-Bus devices, each with its M-Bus device type code as two hex digits.
 */
public enum EnumIzarDeviceType {
    OTHER("00"),
    OIL("01"),
    ELECTRICITY("02"),
    GAS("03"),
    HEAT_OUTLET("04"),
    STEAM("05"),
    WARM_WATER("06"),
    WATER("07"),
    HEAT_COST_ALLOCATOR("08"),
    COMPRESSED_AIR("09"),
    COOLING_OUTLET("0A"),
    COOLING_INLET("0B"),
    HEAT_INLET("0C"),
    HEAT_COOLING("0D"),
    BUS_SYSTEM_COMPONENT("0E"),
    UNKNOWN("0F"),
    HOT_WATER("15"),
    COLD_WATER("16"),
    DUAL_REGISTER_WATER("17"),
    PRESSURE("18"),
    AD_CONVERTER("19"),
    SMOKE_DETECTOR("1A"),
    ROOM_SENSOR("1B"),
    GAS_DETECTOR("1C"),
    BREAKER("20"),
    VALVE("21"),
    CUSTOMER_UNIT("25"),
    WASTE_WATER("28"),
    GARBAGE("29"),
    COMMUNICATION_CONTROLLER("31"),
    UNIDIRECTIONAL_REPEATER("32"),
    BIDIRECTIONAL_REPEATER("33"),
    RADIO_CONVERTER_SYSTEM_SIDE("36"),
    RADIO_CONVERTER_METER_SIDE("37");

    /**
     * Always two upper-case hex digits, the same form that ofMBusHex turns its input into; the
     * code list skips values such as 10 to 14.
     */
    private final String mBusTypeHex;

    EnumIzarDeviceType(final String mBusTypeHex) {
        this.mBusTypeHex = mBusTypeHex;
    }

    /**
     * @return the M-Bus device type code as two upper case hex digits
     */
    public String getmBusTypeHex() {
        return this.mBusTypeHex;
    }

    /**
     * @param mBusHex M-Bus device type code in hex, case and a "0x" prefix do not matter
     * @return the device type, UNKNOWN if the code is not known, null for null
     */
    public static EnumIzarDeviceType ofMBusHex(final String mBusHex) {
        if (mBusHex == null) {
            return null;
        }
        // Locale.ROOT keeps upper-casing independent of the default locale, so "0x0a" becomes
        // "0X0A" on every system.
        String hex = mBusHex.trim().toUpperCase(java.util.Locale.ROOT);
        if (hex.startsWith("0X")) {
            hex = hex.substring(2);
        }
        // Pads a single digit to two: "7" becomes "07" and yields WATER; longer inputs such as
        // "007" are not shortened and fall through.
        if (hex.length() == 1) {
            hex = '0' + hex;
        }
        for (final EnumIzarDeviceType type : values()) {
            if (type.mBusTypeHex.equals(hex)) {
                return type;
            }
        }
        // Unmatched codes, including an empty string, give UNKNOWN, which is also what its own
        // code "0F" returns.
        return UNKNOWN;
    }
}
