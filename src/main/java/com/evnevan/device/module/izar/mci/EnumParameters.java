/*
 * Lists the parameters of this device model, each with the unique id "PARAMETER." plus its
 * constant name, so ALARM_LEAKAGE becomes PARAMETER.ALARM_LEAKAGE. The id is built from name(), so
 * renaming a constant changes the id the model initialisation looks up.
 */
package com.evnevan.device.module.izar.mci;

import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

/**
 * Parameters of the izar.mci device model. The annotations of SimpleRawValues,
 * SimpleParameterValues and the context classes bind their methods to these constants; the model
 * initialisation finds a constant by its unique id, the "group.parameter" name of the device model:
 * the parameters sit in the model's default group PARAMETER under the constant's name.
 */
public enum EnumParameters implements IEnumParameters {

    /**
     * The backflow alarm appears only in its historic form, while the other alarms come as a
     * current and a historic pair; EnumMciAlarms has the same shape.
     */
    ALARM_BACKFLOW_HISTORIC,
    ALARM_BLOCKING,
    ALARM_BLOCKING_HISTORIC,
    ALARM_HOLD_TIME,
    ALARM_LEAKAGE,
    ALARM_LEAKAGE_HISTORIC,
    ALARM_MECHANICAL_TAMPER,
    ALARM_MECHANICAL_TAMPER_HISTORIC,
    ALARM_OVERFLOW,
    ALARM_OVERFLOW_HISTORIC,
    ALARM_SENSOR_FRAUD,
    ALARM_SENSOR_FRAUD_HISTORIC,
    ALARM_UNDERFLOW,
    ALARM_UNDERFLOW_HISTORIC,
    BACKFLOW_RATE,
    BLOCKED_DURATION,
    CURRENT_COUNT_BACKWARD,
    CURRENT_COUNT_FORWARD,
    CURRENT_DATE,
    CURRENT_TIME,
    DUEDATEREADINGINTERVAL,
    DUE_DATE,
    DUE_DATE_WEEKDAY,
    FLOWRATE_AVG,
    FLOWRATE_DIRECTION,
    FLOWRATE_INTEGRATION_PERIOD,
    FLOWRATE_MAX,
    FLOWRATE_MIN,
    HARDWARE_MODEL_VERSION,
    HARDWARE_VERSION,
    LEAK_DURATION,
    LEAK_RATE,
    LIFETIME,
    METER_COUNT,
    METER_MEDIUM,
    OVERFLOW_DURATION,
    OVERFLOW_RATE,
    PRIMARY_ADDRESS,
    PULSEWEIGHT,
    PULSEWEIGHT_UNIT,
    SECONDARY_ADDRESS,
    UNDERFLOW_DURATION,
    UNDERFLOW_RATE;

    @Override
    public String getUniqueId() {
        // Built on each call; the constants hold no id field of their own.
        return "PARAMETER." + name();
    }
}
