/*
 * Binds each parameter constant to an explicit "group.parameter" id given in its constructor, so
 * constant and model names may differ. Next to the rc.pulse set it adds three due date counts, an
 * ownership number, an enhanced due date frame mode and a transmission scheme. Renaming a constant
 * leaves its id unchanged.
 */
package com.evnevan.device.module.izar.rc.pulse.g4;

import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

/**
 * Parameters of the izar.rc.pulse.g4 device model. The annotations of SimpleRawValues,
 * SimpleParameterValues and the context classes bind their methods to these constants; the model
 * initialisation finds a constant by its unique id, the "group.parameter" name of the device model:
 * the configuration API's default parameter that the constant stands for.
 */
public enum EnumParameters implements IEnumParameters {

    ALARM_HOLD_TIME("ALARM.HOLD_TIME"),
    BACKFLOW_RATE("ALARM.REVERSEFLOW_THRESHOLD_VALUE"),
    BLOCKED_DURATION("ALARM.METER_BLOCKED_DETECTION_DURATION"),
    CURRENT_DATE("TIME.CURRENT_DATE"),
    CURRENT_TIME("TIME.CURRENT_TIME"),
    DATALOGGING_PERIOD("MEASUREMENT.DATALOGGING_PERIOD"),
    DUEDATEREADINGINTERVAL("DUE_DATE.INTERVAL_1"),
    DUE_DATE("DUE_DATE.DATE_1"),
    /**
     * The three due date counts map to COUNT_1, COUNT_2 and COUNT_3 of the DUE_DATE group, while
     * the date, interval and weekday use only the _1 entries.
     */
    DUE_DATE_COUNT_1("DUE_DATE.COUNT_1"),
    DUE_DATE_COUNT_2("DUE_DATE.COUNT_2"),
    DUE_DATE_COUNT_3("DUE_DATE.COUNT_3"),
    DUE_DATE_WEEKDAY("DUE_DATE.WEEKDAY_1"),
    ENHANCED_DUE_DATE_FRAME_MODE("RADIO.ENHANCED_DUE_DATE_FRAME_MODE"),
    LEAK_DURATION("ALARM.LEAK_THRESHOLD_TIME"),
    LEAK_RATE("ALARM.LEAK_DETECTION_DURATION"),
    LIFETIME("METER.LIFETIME"),
    METER_COUNT("MEASUREMENT.INDEX"),
    OVERFLOW_DURATION("ALARM.OVERFLOW_DETECTION_DURATION"),
    OVERFLOW_RATE("ALARM.OVERFLOW_THRESHOLD_VALUE"),
    OWNERSHIP_NUMBER("ADDRESS.OWNERSHIP_NUMBER"),
    PULSEWEIGHT("PULSE.PULSEWEIGHT"),
    PULSEWEIGHT_UNIT("PULSE.PULSEWEIGHT_UNIT"),
    RADIO("RADIO.ENABLED"),
    /**
     * Maps to RADIO.TRANSMISSION_SCHEME, so search for the id string, not the constant name, when
     * tracing the model entry.
     */
    RADIO_SENDING_SCHEME("RADIO.TRANSMISSION_SCHEME"),
    UNDERFLOW_DURATION("ALARM.UNDERFLOW_DETECTION_DURATION"),
    UNDERFLOW_RATE("ALARM.UNDERFLOW_THRESHOLD_VALUE");

    /** The "group.parameter" name of the constant in the device model. */
    private final String uniqueId;

    EnumParameters(final String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public String getUniqueId() {
        // Returns the constructor string unchanged.
        return uniqueId;
    }
}
