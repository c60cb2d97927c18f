package com.evnevan.device.module.izar.re.st.rd;

import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

/**
 * Parameters of the izar.re.st.rd device model. The annotations of SimpleRawValues, SimpleParameterValues
 * and the context classes bind their methods to these constants; the model initialisation finds a
 * constant by its unique id, the "group.parameter" name of the device model: the parameters sit in
 * the model's default group PARAMETER under the constant's name.
 */
public enum EnumParameters implements IEnumParameters {

    AVERAGE_TEMPERATURE,
    CURRENT_DATE,
    CURRENT_TEMPERATURE,
    CURRENT_TIME,
    INTEGRATION_TIME,
    LIFETIME,
    MAX_TEMPERATURE,
    MIN_TEMPERATURE,
    RADIO;

    @Override
    public String getUniqueId() {
        return "PARAMETER." + name();
    }
}
