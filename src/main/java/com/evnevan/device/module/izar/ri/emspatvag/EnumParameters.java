package com.evnevan.device.module.izar.ri.emspatvag;

import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

/**
 * Parameters of the izar.ri.emspatvag device model. The annotations of SimpleRawValues, SimpleParameterValues
 * and the context classes bind their methods to these constants; the model initialisation finds a
 * constant by its unique id, the "group.parameter" name of the device model: the parameters sit in
 * the model's default group PARAMETER under the constant's name.
 */
public enum EnumParameters implements IEnumParameters {

    CURRENTDATE,
    FLOWRATE,
    LIFETIME,
    METERREADINGINTERVAL,
    RADIO,
    RADIOSENDINGINTERVAL,
    SERIALNUMBER,
    TEMPERATURE,
    VOLUME;

    @Override
    public String getUniqueId() {
        return "PARAMETER." + name();
    }
}
