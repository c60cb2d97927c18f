/*
 * Each scheme is a selection key through IEnumSelectionKey.
 */
package com.evnevan.device.module.common.types;

/**
 * Radio transmission scheme of a meter: mobile (walk-by/drive-by) or fixed network reading, in the
 * R3 or R4 variant, R4 optimized, or custom.
 */
public enum EnumTransmissionScheme implements IEnumSelectionKey {

    MOBILE,
    MOBILE_R3,
    MOBILE_R4,
    FIXED_NETWORK,
    FIXED_NETWORK_R3,
    FIXED_NETWORK_R4,
    FIXED_NETWORK_READY,
    R4_OPTIMIZED,
    CUSTOM;

    /**
     * @return the name of the scheme, as used in selection and translation keys
     */
    public String getName() {
        // Gives name(), the same value the default IEnumSelectionKey.getName returns, so this
        // override leaves the selection keys unchanged.
        return name();
    }
}
