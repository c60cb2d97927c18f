package com.evnevan.device.module.izar.rc.pulse.g4;

import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

/**
 * Parameters of the izar.rc.pulse.g4 device model. The annotations of SimpleRawValues,
 * SimpleParameterValues and the context classes bind their methods to these constants; the model
 * initialisation finds a constant by its unique id, the "group.parameter" name of the device model:
 * the parameters sit in the model's default group PARAMETER under the constant's name.
 */
public enum EnumParameters implements IEnumParameters {

    ALARM_HOLD_TIME,
    BACKFLOW_RATE,
    BLOCKED_DURATION,
    CURRENT_DATE,
    CURRENT_TIME,
    DATALOGGING_PERIOD,
    DUEDATEREADINGINTERVAL,
    DUE_DATE,
    DUE_DATE_COUNT_1,
    DUE_DATE_COUNT_2,
    DUE_DATE_COUNT_3,
    DUE_DATE_WEEKDAY,
    ENHANCED_DUE_DATE_FRAME_MODE,
    LEAK_DURATION,
    LEAK_RATE,
    LIFETIME,
    METER_COUNT,
    OVERFLOW_DURATION,
    OVERFLOW_RATE,
    OWNERSHIP_NUMBER,
    PULSEWEIGHT,
    PULSEWEIGHT_UNIT,
    RADIO,
    RADIO_SENDING_SCHEME,
    UNDERFLOW_DURATION,
    UNDERFLOW_RATE;

    @Override
    public String getUniqueId() {
        return "PARAMETER." + name();
    }
}
