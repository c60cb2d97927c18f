/*
 * Two modes for reacting to a signal, with no fields or behaviour.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication;

public enum EnumStopOnSignalMode {
    IGNORE,
    STOP_ON_SET;
}
