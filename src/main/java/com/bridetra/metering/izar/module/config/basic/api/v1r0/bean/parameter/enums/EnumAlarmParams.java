/*
 * Alarm parameters of a device model; each constant's name is the parameter name and all share the
 * group ALARM, giving references such as ALARM.HOLD_TIME.
 */
package com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

public enum EnumAlarmParams implements IParameter {
    HOLD_TIME,
    LEAK_DETECTION_DURATION,
    LEAK_THRESHOLD_TIME,
    METER_BLOCKED_DETECTION_DURATION,
    OVERFLOW_DETECTION_DURATION,
    OVERFLOW_THRESHOLD_VALUE,
    REVERSEFLOW_THRESHOLD_VALUE,
    UNDERFLOW_DETECTION_DURATION,
    UNDERFLOW_THRESHOLD_VALUE;

    @Override
    public String getName() {
        // name() is the constant's identifier, so renaming a constant changes the parameter name
        // returned here.
        return name();
    }

    /** The group as the device models spell it (GROUP.PARAMETER). */
    @Override
    public String getGroupName() {
        return "ALARM";
    }
}
