package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata;

public enum Type {
    MBUS_RADIO,
    MBUS_WIRED,
    OPTICAL,
    SEMANTIC;
}
