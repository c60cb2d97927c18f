package com.evnevan.device.module.izar.re.st.rd;

import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

/**
 * RAM variables of the izar.re.st.rd device model, one for each RAM position of the device data.
 * IRamData binds its getters and setters to these constants; the RAM cache finds a constant by its
 * unique id, the name of the RAM position, which is the constant's name.
 */
public enum EnumRamVariables implements IEnumParameters {

    ALARM_REQUEST_RANDOMIZE_GEN_REPETITION_PERIOD,
    CURRENT_DATE,
    CURRENT_TEMPERATURE_VALUE,
    CURRENT_TIME_HOURS,
    CURRENT_TIME_MINUTES,
    IC,
    IV,
    MAX_TEMPERATURE_VALUE,
    MEAN_TEMPERATURE_VALUE,
    MIN_MAX_MEAN_PERIOD,
    MIN_TEMPERATURE_VALUE,
    QL,
    QN,
    REMAINING_LIFETIME_DAYS,
    RF_KEY,
    SENSOR_ALARM,
    STOCDELAY,
    S_BATTERY_DATA,
    USER_P_ASS;

    @Override
    public String getUniqueId() {
        return name();
    }
}
