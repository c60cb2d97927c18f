package com.bridetra.metering.izar.module.internal.readout.bean;

public enum EnumDataFieldMeaning {
    BCD,
    INTEGER,
    NO_DATA;
}
