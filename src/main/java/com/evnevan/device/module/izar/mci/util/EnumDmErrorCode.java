/*
 * Turns any error byte into UNKNOWN, and the byte is never inspected.
 */
package com.evnevan.device.module.izar.mci.util;

/**
 * Error codes of the MCI application layer. The table of the codes is not in this code base, so
 * every code reads as UNKNOWN.
 */
public enum EnumDmErrorCode {

    UNKNOWN;

    public static EnumDmErrorCode fromErrorCode(final byte errorCode) {
        return UNKNOWN;
    }
}
