package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com;

public enum DibVibCombination {
    H_C_A_DATA_ERROR_CODE,
    H_C_A_DATA_ERROR_CODE_RESERVED,
    MANUFACTURER_SPECIFIC_DATA_ERROR_CODE_RESERVED,
    MANUFACTURER_SPECIFIC_DER_DATA_SIZE_NOT_IMPLEMENTED,
    MANUFACTURER_SPECIFIC_PER_TIME;
}
