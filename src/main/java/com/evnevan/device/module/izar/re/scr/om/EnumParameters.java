package com.evnevan.device.module.izar.re.scr.om;

import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

/**
 * Parameters of the izar.re.scr.om device model. The annotations of SimpleRawValues,
 * SimpleParameterValues and the context classes bind their methods to these constants; the model
 * initialisation finds a constant by its unique id, the "group.parameter" name of the device model:
 * the parameters sit in the model's default group PARAMETER under the constant's name.
 */
public enum EnumParameters implements IEnumParameters {

    CURRENT_DATE,
    CURRENT_TIME,
    DUE_DATE,
    DUE_DATE_COUNT,
    DUE_DATE_READING_INTERVAL,
    DUE_DATE_WEEKDAY,
    LIFETIME,
    METER_COUNT,
    METER_READING_INTERVAL,
    METER_SERIAL_NUMBER,
    RADIO,
    STANDBYMODE;

    @Override
    public String getUniqueId() {
        return "PARAMETER." + name();
    }
}
