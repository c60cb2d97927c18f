package com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums;

public enum EnumTimeParams {
    CURRENT_DATE,
    CURRENT_TIME;
}
