/*
 * Measurement parameters of a device model; each constant's name is the parameter name and the
 * group is always MEASUREMENT, as in MEASUREMENT.INTEGRATION_TIME, so renaming a constant renames
 * the parameter.
 */
package com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

public enum EnumMeasurementParams implements IParameter {
    AVERAGE_TEMPERATURE,
    CURRENT_TEMPERATURE,
    DATALOGGING_PERIOD,
    INDEX,
    INTEGRATION_TIME,
    MAX_TEMPERATURE,
    MIN_TEMPERATURE;

    @Override
    public String getName() {
        return name();
    }

    /** The group as the device models spell it (GROUP.PARAMETER). */
    @Override
    public String getGroupName() {
        return "MEASUREMENT";
    }
}
