/*
 * Pairs each M-Bus device type byte with the system's broader device category; for example, 0x06
 * WARM_WATER and 0x07 WATER both fall under WATER. The enum only stores these pairs and offers no
 * lookup from byte to constant, so callers have to scan values() themselves. The codes are not
 * contiguous: bytes 0x10 to 0x14, and several later ranges, have no constant, so a scan for them
 * finds nothing.
 */
package com.bridetra.metering.izar.system.data.devicetype.entity;

import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;

/**
 * The M-Bus device types (medium byte of the secondary address) with the device category they belong to.
 */
public enum EnumMBusDeviceType {
    OTHER(0x00, EnumDeviceCategory.OTHER),
    OIL(0x01, EnumDeviceCategory.OTHER),
    ELECTRICITY(0x02, EnumDeviceCategory.POWER),
    GAS(0x03, EnumDeviceCategory.GAS),
    HEAT_OUTLET(0x04, EnumDeviceCategory.HEAT),
    STEAM(0x05, EnumDeviceCategory.HEAT),
    WARM_WATER(0x06, EnumDeviceCategory.WATER),
    WATER(0x07, EnumDeviceCategory.WATER),
    HEAT_COST_ALLOCATOR(0x08, EnumDeviceCategory.HEAT),
    COMPRESSED_AIR(0x09, EnumDeviceCategory.PRESSURE),
    COOLING_OUTLET(0x0A, EnumDeviceCategory.COLD),
    COOLING_INLET(0x0B, EnumDeviceCategory.COLD),
    HEAT_INLET(0x0C, EnumDeviceCategory.HEAT),
    HEAT_COOLING(0x0D, EnumDeviceCategory.HEAT),
    BUS_SYSTEM_COMPONENT(0x0E, EnumDeviceCategory.OTHER),
    /**
     * UNKNOWN holds the real byte 0x0F; nothing in this enum maps missing bytes to it.
     */
    UNKNOWN(0x0F, EnumDeviceCategory.OTHER),
    HOT_WATER(0x15, EnumDeviceCategory.WATER),
    COLD_WATER(0x16, EnumDeviceCategory.WATER),
    DUAL_REGISTER_WATER(0x17, EnumDeviceCategory.WATER),
    PRESSURE(0x18, EnumDeviceCategory.PRESSURE),
    AD_CONVERTER(0x19, EnumDeviceCategory.OTHER),
    SMOKE_DETECTOR(0x1A, EnumDeviceCategory.OTHER),
    ROOM_SENSOR(0x1B, EnumDeviceCategory.WEATHER),
    GAS_DETECTOR(0x1C, EnumDeviceCategory.GAS),
    BREAKER(0x20, EnumDeviceCategory.POWER),
    VALVE(0x21, EnumDeviceCategory.OTHER),
    CUSTOMER_UNIT(0x25, EnumDeviceCategory.OTHER),
    WASTE_WATER(0x28, EnumDeviceCategory.WATER),
    GARBAGE(0x29, EnumDeviceCategory.OTHER),
    COMMUNICATION_CONTROLLER(0x31, EnumDeviceCategory.OTHER),
    UNIDIRECTIONAL_REPEATER(0x32, EnumDeviceCategory.OTHER),
    BIDIRECTIONAL_REPEATER(0x33, EnumDeviceCategory.OTHER),
    RADIO_CONVERTER_SYSTEM_SIDE(0x36, EnumDeviceCategory.OTHER),
    RADIO_CONVERTER_METER_SIDE(0x37, EnumDeviceCategory.OTHER);

    /**
     * The byte value held as an int, and every declared value lies between 0x00 and 0x37.
     */
    private final int hexValue;

    /**
     * Holds the device category despite its name; for example, ELECTRICITY and BREAKER both give
     * POWER.
     */
    private final EnumDeviceCategory medium;

    EnumMBusDeviceType(final int hexValue, final EnumDeviceCategory medium) {
        this.hexValue = hexValue;
        this.medium = medium;
    }

    /**
     * @return the device type byte
     */
    public int getHexValue() {
        return this.hexValue;
    }

    /**
     * @return the device category
     */
    public EnumDeviceCategory getMedium() {
        return this.medium;
    }
}
