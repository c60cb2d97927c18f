package com.evnevan.device.module.izar.re.st.rd;

import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

/**
 * Parameters of the izar.re.st.rd device model. The annotations of SimpleRawValues, SimpleParameterValues
 * and the context classes bind their methods to these constants; the model initialisation finds a
 * constant by its unique id, the "group.parameter" name of the device model: the configuration API's
 * default parameter that the constant stands for.
 */
public enum EnumParameters implements IEnumParameters {

    AVERAGE_TEMPERATURE("MEASUREMENT.AVERAGE_TEMPERATURE"),
    CURRENT_DATE("TIME.CURRENT_DATE"),
    CURRENT_TEMPERATURE("MEASUREMENT.CURRENT_TEMPERATURE"),
    CURRENT_TIME("TIME.CURRENT_TIME"),
    INTEGRATION_TIME("MEASUREMENT.INTEGRATION_TIME"),
    LIFETIME("METER.LIFETIME"),
    MAX_TEMPERATURE("MEASUREMENT.MAX_TEMPERATURE"),
    MIN_TEMPERATURE("MEASUREMENT.MIN_TEMPERATURE"),
    RADIO("RADIO.ENABLED");

    /** The "group.parameter" name of the constant in the device model. */
    private final String uniqueId;

    EnumParameters(final String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }
}
