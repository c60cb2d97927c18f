package com.evnevan.device.module.izar.rs;

import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

/**
 * Parameters of the izar.rs device model. The annotations of SimpleRawValues, SimpleParameterValues
 * and the context classes bind their methods to these constants; the model initialisation finds a
 * constant by its unique id, the "group.parameter" name of the device model: the parameters sit in
 * the model's default group PARAMETER under the constant's name.
 */
public enum EnumParameters implements IEnumParameters {

    CURRENT_DATE,
    CURRENT_TIME,
    CURRENT_VALUE,
    DUEDATE,
    DUEDATEWEEKDAY,
    DUE_DATE_TYPE,
    DUE_DATE_VALUE_1,
    DUE_DATE_VALUE_2,
    DUE_DATE_VALUE_3,
    HISTORY,
    LIFETIME,
    MEDIUM,
    PULSEWEIGHT,
    PULSEWEIGHTDENOMINATOR,
    PULSEWEIGHTNUMERATOR,
    RADIO,
    RADIO_PROTOCOL,
    SERIAL_NUMBER,
    SPDEADDRESS;

    @Override
    public String getUniqueId() {
        return "PARAMETER." + name();
    }
}
