/*
 * Pulse parameters of a device model, named by their constants and grouped under PULSE, as in
 * PULSE.PULSEWEIGHT_UNIT.
 */
package com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

public enum EnumPulseParams implements IParameter {
    PULSEWEIGHT,
    PULSEWEIGHT_UNIT;

    @Override
    public String getName() {
        return name();
    }

    /** The group as the device models spell it (GROUP.PARAMETER). */
    @Override
    public String getGroupName() {
        return "PULSE";
    }
}
