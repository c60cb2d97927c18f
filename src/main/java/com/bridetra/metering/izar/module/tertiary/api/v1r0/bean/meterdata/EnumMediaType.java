package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata;

public enum EnumMediaType {
    HyGroupIrDA,
    LoRaWAN,
    Mioty_Fixed_MAC,
    Mioty_Variable_MAC,
    Wired_M_Bus,
    Wireless_M_Bus;
}
