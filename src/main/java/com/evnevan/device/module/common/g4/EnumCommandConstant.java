/*
 * Names the application layer commands as a closed set of constants, with ordinals that follow the
 * declaration order. The static valueOf(byte) overloads the valueOf(String) that every enum has,
 * so a call with a String argument still looks the constant up by name. Callers that need a
 * command's byte go through getIvalue or getHexValue.
 */
package com.evnevan.device.module.common.g4;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

/**
 * Commands of the application layer of the RC pulse G4 and MCI modules. Their command bytes are not
 * in this code base: getHexValue throws an UnsupportedOperationException that names the command,
 * and no received byte is recognised as one of them.
 */
public enum EnumCommandConstant {

    AES_KEY,
    ALARMS_ENABLE,
    COMMAND_REPLY,
    DATE_TIME,
    DUE_DATE,
    DUE_DATE_INVERSE_COMPACT_PROFILE,
    FLOWRATE_INTEGRATION_PERIOD,
    FLOWRATE_STATISTIC_VALUES,
    FULL_ERROR_STATE,
    FUNCTION_PROFILE,
    INDEX_STATS,
    LIFETIME,
    LOG_DATALOGGINGPERIOD,
    LOG_HEADER,
    LOG_RESET,
    LOG_SINGLEDATABLOCK,
    OWNERSHIP_NUMBER,
    PULSE_WEIGHT,
    STANDARD_REPLY,
    TRANSMISSION_SCHEME,
    USER_PASSWORD;

    public int getIvalue() {
        throw new UnsupportedOperationException("The byte of the command " + name() + " is not in this code base");
    }

    public HexString getHexValue() {
        throw new UnsupportedOperationException("The byte of the command " + name() + " is not in this code base");
    }

    /** @return the command of this byte: null, as no command byte is in this code base */
    public static EnumCommandConstant valueOf(final byte value) {
        return null;
    }
}
