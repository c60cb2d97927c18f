/*
 * Plain status constants; valueOf needs the exact case, as in TCN4a.
 */
package com.bridetra.metering.izar.module.device.plugins.mioty.agvolution;

public enum ClimaviStatus {
    BAT,
    BME76,
    BME77,
    CHRG_TIME,
    FDC0,
    FDC1,
    FDC2,
    FDC3,
    L1,
    L3,
    RAIN,
    TCN48,
    TCN49,
    WIND,
    TCN4a,
    TCN4b;
}
