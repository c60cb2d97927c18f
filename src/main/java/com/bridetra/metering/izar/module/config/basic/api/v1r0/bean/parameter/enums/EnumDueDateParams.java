/*
 * Due date parameters of a device model, named by their constants and grouped under DUE_DATE, so a
 * reference reads DUE_DATE.INTERVAL_1.
 */
package com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

public enum EnumDueDateParams implements IParameter {
    COUNT_1,
    COUNT_2,
    COUNT_3,
    DATE_1,
    INTERVAL_1,
    WEEKDAY_1;

    @Override
    public String getName() {
        return name();
    }

    /** The group as the device models spell it (GROUP.PARAMETER). */
    @Override
    public String getGroupName() {
        return "DUE_DATE";
    }
}
