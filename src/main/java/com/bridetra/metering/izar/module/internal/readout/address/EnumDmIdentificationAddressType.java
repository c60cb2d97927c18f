package com.bridetra.metering.izar.module.internal.readout.address;

public enum EnumDmIdentificationAddressType {
    DIN,
    FABRICATION,
    MANUAL,
    MBUS,
    MBUS_MANUFACTURER_SPECIFIC,
    PRIMARY,
    RAW_SAPPEL,
    SPDE;
}
