package com.bridetra.metering.izar.module.internal.readout.mbus;

/**
 * Result of parsing an M-Bus data record.
 */
public enum ParseError {
    /** The record was parsed without error. */
    NOERROR
}
