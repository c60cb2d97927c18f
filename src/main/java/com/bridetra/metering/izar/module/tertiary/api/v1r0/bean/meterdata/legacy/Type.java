package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy;

public enum Type {
    MANUAL_LEGACY;
}
