package com.evnevan.device.module.ray6;

import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

/**
 * Parameters of the ray6 device model. The annotations of SimpleRawValues, SimpleParameterValues
 * and the context classes bind their methods to these constants; the model initialisation finds a
 * constant by its unique id, the "group.parameter" name of the device model: the parameters sit in
 * the model's default group PARAMETER under the constant's name.
 */
public enum EnumParameters implements IEnumParameters {

    CALIBRATION_DATE;

    @Override
    public String getUniqueId() {
        return "PARAMETER." + name();
    }
}
