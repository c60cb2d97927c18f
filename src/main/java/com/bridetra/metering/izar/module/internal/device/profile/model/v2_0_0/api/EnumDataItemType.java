package com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api;

public enum EnumDataItemType {
    CHANGE_PROFILE,
    FULL_PROFILE,
    SNAPSHOT;
}
