package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata;

public enum EnumIzarRawDataType {
    DMHG,
    IM,
    MRCA,
    MRL,
    MRT,
    MW,
    UNSUPPORTED;
}
