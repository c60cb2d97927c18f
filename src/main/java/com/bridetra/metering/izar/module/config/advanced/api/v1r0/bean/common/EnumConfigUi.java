package com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.common;

public enum EnumConfigUi {
    OFFICE;
}
