/*
 * Lifecycle states of a tour: started, finished, or stopped.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.mobile;

/**
 * State of a tour on a device; the constants are those of the TI2 tour status, which maps to this enum by name.
 */
public enum EnumIzarTourStatus {
    STARTED,
    FINISHED,
    STOPPED
}
