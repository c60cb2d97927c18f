package com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus;

public enum EnumConfigureAbleStatus {
    N,
    U,
    Y;
}
