/*
 * Lists the RAM positions of the device data, each found in the RAM cache by its bare constant
 * name. Related positions share a prefix, such as OWNERSHIP_NUMBER with its _DIF, _LENGTH, _VIF
 * and _VIFE parts, or the ICP_DUE_DATE group.
 */
package com.evnevan.device.module.izar.rc.pulse.g4;

import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

/**
 * RAM variables of the izar.rc.pulse.g4 device model, one for each RAM position of the device
 * data. IRamData binds its getters and setters to these constants; the RAM cache finds a constant
 * by its unique id, the name of the RAM position, which is the constant's name.
 */
public enum EnumRamVariables implements IEnumParameters {

    ALARM_DURATION_DAYS,
    BACKFLOW_DURATION_PULSES,
    COUNTER_INDEX,
    DATALOGGING_PERIOD,
    DATE,
    DENOMINATOR,
    DUE_DATE,
    DUE_DATE_EC,
    DUE_DATE_SC_UNIT,
    DUE_DATE_SC_VALUE,
    EC_MULTIPLIER,
    /**
     * The time of day is split over the HOURS, MINUTES and SECONDS positions, next to DATE.
     */
    HOURS,
    ICP_DUE_DATE,
    ICP_DUE_DATE_NUMBER_OF_PROFILE_VALUES,
    ICP_DUE_DATE_SC,
    ICP_DUE_DATE_SC_ELEMENT_SIZE,
    ICP_DUE_DATE_SC_INCREMENT_MODE,
    ICP_DUE_DATE_SC_SPACING_UNIT,
    ICP_DUE_DATE_SV,
    ICP_DUE_DATE_TIME,
    LATEST_PROFILE_INCREMENT_VALUE,
    LEAKAGE_ANALYSIS_DURATION_DAYS,
    LEAKAGE_THRESHOLD_MINUTES,
    LIFETIME,
    MINUTES,
    NEW_FULL_ERROR_STATE,
    NUMERATOR,
    OVERFLOWRATE,
    OVERFLOWRATE_DURATION_MINUTES,
    OWNERSHIP_NUMBER,
    OWNERSHIP_NUMBER_DIF,
    OWNERSHIP_NUMBER_LENGTH,
    OWNERSHIP_NUMBER_VIF,
    OWNERSHIP_NUMBER_VIFE,
    /**
     * PERIOD_MOBILE, R3_PERIOD_FIXED and R4_PERIOD_FIXED are separate positions, each with its own
     * id.
     */
    PERIOD_MOBILE,
    PROFILE_INCREMENT_VALUE1,
    PROFILE_INCREMENT_VALUE2,
    PULSE_WEIGHT_VIF,
    R3_PERIOD_FIXED,
    R4SLOT_CFG_FRAMES_PER_BURST,
    R4SLOT_CFG_SLOT_DISTANCE,
    R4_PERIOD_FIXED,
    RF_CONTROL,
    RF_INSTALLATION_TIMEOUT,
    RF_MOBILE_FRAME_CONFIGURATION_FRAME_GAP,
    RF_MOBILE_FRAME_CONFIGURATION_FRAME_TYPE,
    RF_SENDING_SERVICES,
    RF_SYNCHRONOUS_LONG_PERIOD,
    SECONDS,
    STOPPED_METER_THRESHOLD_DAYS,
    UNDERFLOWRATE,
    UNDERFLOWRATE_DURATION,
    VIF,
    VOLUME;

    @Override
    public String getUniqueId() {
        // The id is name() itself, so VOLUME is looked up as VOLUME.
        return name();
    }
}
