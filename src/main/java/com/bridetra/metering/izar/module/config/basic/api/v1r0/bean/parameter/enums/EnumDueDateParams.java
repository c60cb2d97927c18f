package com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums;

public enum EnumDueDateParams {
    DATE_1,
    INTERVAL_1,
    WEEKDAY_1;
}
