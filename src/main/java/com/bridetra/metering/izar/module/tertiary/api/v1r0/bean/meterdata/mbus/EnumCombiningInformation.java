package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.mbus;

public enum EnumCombiningInformation {
    ;
}
