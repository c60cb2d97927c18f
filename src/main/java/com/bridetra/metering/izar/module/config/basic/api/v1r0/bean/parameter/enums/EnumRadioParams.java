/*
 * Radio parameters of a device model; the constant's name is the parameter name and the group is
 * always RADIO, so a reference reads RADIO.TRANSMISSION_SCHEME.
 */
package com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

public enum EnumRadioParams implements IParameter {
    ENABLED,
    ENHANCED_DUE_DATE_FRAME_MODE,
    HISTORY_TRANSMISSION,
    TELEGRAM_LENGTH_FIXED,
    TRANSMISSION_SCHEME;

    @Override
    public String getName() {
        return name();
    }

    /** The group as the device models spell it (GROUP.PARAMETER). */
    @Override
    public String getGroupName() {
        return "RADIO";
    }
}
