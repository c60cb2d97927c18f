/*
 * Eight plain constants without fields; valueOf accepts only these exact upper-case names.
 */
package com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella;

public enum EnumStellaParameterTasks {
    DIMENSION,
    DUE_DATE_DAY,
    DUE_DATE_HOUR,
    F_PORT,
    LOG_INTERVAL,
    METER_PORT,
    START_TIME,
    STOP_TIME;
}
