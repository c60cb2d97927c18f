/*
 * Address parameters of a device model, each named by its constant and grouped under ADDRESS, so a
 * reference reads ADDRESS.RADIO_SPDE.
 */
package com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

public enum EnumAddressParams implements IParameter {
    OWNERSHIP_NUMBER,
    RADIO_SPDE,
    SPDEMODE;

    @Override
    public String getName() {
        return name();
    }

    /** The group as the device models spell it (GROUP.PARAMETER). */
    @Override
    public String getGroupName() {
        return "ADDRESS";
    }
}
