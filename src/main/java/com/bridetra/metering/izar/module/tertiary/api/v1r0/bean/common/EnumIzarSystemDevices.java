/*
 * Lists the system device kinds and converts between them and their numeric type identifiers,
 * given as an Integer or as a decimal string.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common;

/**
 * System devices (data concentrators, gateways, the mobile app) with the type identifier under which they
 * register. The type identifier is the position in this list, counted from 1.
 */
public enum EnumIzarSystemDevices {
    /**
     * Identifiers come from declaration order: IZAR_IOT_GATEWAY is 1, IZAR_MOCA_MOBILE_V2 is 7 and
     * IZAR_RDC_S_LAN is 10, so inserting or reordering constants renumbers every later device.
     */
    IZAR_IOT_GATEWAY,
    IZAR_IOT_GATEWAY_P,
    IZAR_IOT_GATEWAY_SE,
    IZAR_IOT_GATEWAY_SE_R4,
    IZAR_IOT_MDC,
    IZAR_IOT_RDC_MINI,
    IZAR_MOCA_MOBILE_V2,
    IZAR_RDC_P_2,
    IZAR_RDC_S_GPRS,
    IZAR_RDC_S_LAN;

    /**
     * @return the type identifier
     */
    public int getTypeIdentifier() {
        return ordinal() + 1;
    }

    /**
     * @return the type identifier as decimal string
     */
    public String getTypeIdentifierStr() {
        return Integer.toString(getTypeIdentifier());
    }

    /**
     * @param typeId a type identifier, may be null
     * @return the device with the identifier, or null
     */
    public static EnumIzarSystemDevices getFromTypeId(final Integer typeId) {
        if (typeId != null) {
            for (final EnumIzarSystemDevices device : values()) {
                // typeId is unboxed here; the null check above keeps the unboxing from failing,
                // and values outside 1 to 10 give null.
                if (device.getTypeIdentifier() == typeId) {
                    return device;
                }
            }
        }
        return null;
    }

    /**
     * @param typeId a type identifier as decimal string, may be null
     * @return the device with the identifier, or null if there is none or the string is not a number
     */
    public static EnumIzarSystemDevices getFromTypeId(final String typeId) {
        if (typeId == null) {
            return null;
        }
        try {
            // Trims before parsing, so " 7 " gives IZAR_MOCA_MOBILE_V2; text that is not an
            // integer, such as "x", lands in the catch and gives null.
            return getFromTypeId(Integer.valueOf(typeId.trim()));
        } catch (final NumberFormatException e) {
            return null;
        }
    }
}
