package com.bridetra.metering.izar.system.data.enums;

public enum NetworkType {
    DATA_CONCENTRATOR_UNKNOWN,
    METER;
}
