/*
 * Lists the parameters of this device model; each unique id is "PARAMETER." plus the constant
 * name. The repeat meter list and status parameters come in four numbered copies, suffix 0 to 3,
 * each with its own id, such as PARAMETER.REPEAT_METER_LIST_SERIAL_NUMBER_2.
 */
package com.evnevan.device.module.izar.radio.extend;

import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

/**
 * Parameters of the izar.radio.extend device model. The annotations of SimpleRawValues, SimpleParameterValues
 * and the context classes bind their methods to these constants; the model initialisation finds a
 * constant by its unique id, the "group.parameter" name of the device model: the parameters sit in
 * the model's default group PARAMETER under the constant's name.
 */
public enum EnumParameters implements IEnumParameters {

    CURRENT_TEMPERATURE,
    DATE,
    LIFETIME,
    LIFETIME_BASE_CURRENT,
    LIFETIME_BATTERY_CAPACITY,
    LIFETIME_DAILY_CONSUMPTION,
    MBR_VERSION,
    /**
     * The numbered groups run in parallel: constants with the same suffix, such as _1 in ACTIVE,
     * GENERATION, MANUFACTURER, MEDIUM, SERIAL_NUMBER and SPDE, carry the same index in their
     * names.
     */
    REPEAT_METER_LIST_ACTIVE_0,
    REPEAT_METER_LIST_ACTIVE_1,
    REPEAT_METER_LIST_ACTIVE_2,
    REPEAT_METER_LIST_ACTIVE_3,
    REPEAT_METER_LIST_GENERATION_0,
    REPEAT_METER_LIST_GENERATION_1,
    REPEAT_METER_LIST_GENERATION_2,
    REPEAT_METER_LIST_GENERATION_3,
    REPEAT_METER_LIST_MANUFACTURER_0,
    REPEAT_METER_LIST_MANUFACTURER_1,
    REPEAT_METER_LIST_MANUFACTURER_2,
    REPEAT_METER_LIST_MANUFACTURER_3,
    REPEAT_METER_LIST_MEDIUM_0,
    REPEAT_METER_LIST_MEDIUM_1,
    REPEAT_METER_LIST_MEDIUM_2,
    REPEAT_METER_LIST_MEDIUM_3,
    REPEAT_METER_LIST_SERIAL_NUMBER_0,
    REPEAT_METER_LIST_SERIAL_NUMBER_1,
    REPEAT_METER_LIST_SERIAL_NUMBER_2,
    REPEAT_METER_LIST_SERIAL_NUMBER_3,
    REPEAT_METER_LIST_SPDE_0,
    REPEAT_METER_LIST_SPDE_1,
    REPEAT_METER_LIST_SPDE_2,
    REPEAT_METER_LIST_SPDE_3,
    /**
     * The status groups use the same 0 to 3 numbering as the list groups above.
     */
    REPEAT_METER_STATUS_ACTUALITY_DURATION_0,
    REPEAT_METER_STATUS_ACTUALITY_DURATION_1,
    REPEAT_METER_STATUS_ACTUALITY_DURATION_2,
    REPEAT_METER_STATUS_ACTUALITY_DURATION_3,
    REPEAT_METER_STATUS_RSSI_0,
    REPEAT_METER_STATUS_RSSI_1,
    REPEAT_METER_STATUS_RSSI_2,
    REPEAT_METER_STATUS_RSSI_3,
    RF_6_TIMES_REPEAT,
    RF_ACTIVE,
    RF_INSTALLATION,
    RF_R3_PERIOD_EXTEND,
    RF_RECEIVE_DURATION,
    RF_RECEIVE_PERIOD,
    RF_RECEIVE_START,
    TIME;

    @Override
    public String getUniqueId() {
        // The id comes from name() on each call, so renaming a constant changes it.
        return "PARAMETER." + name();
    }
}
