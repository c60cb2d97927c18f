package com.bridetra.metering.izar.module.internal.utils.settings;

public enum EnumMBusMaintenanceMode {
    ON,
    OFF;
}
