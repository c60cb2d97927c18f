package com.evnevan.device.module.izar.rc.pulse.g4;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

/**
 * RAM variables of the device: each getter and setter is bound to one EnumRamVariables constant
 * through its RamGetter or RamSetter annotation and hands the raw HexString of that variable.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables> {

    @Annotations.RamGetter(EnumRamVariables.ALARM_DURATION_DAYS)
    HexString getAlarmDurationDays();

    @Annotations.RamGetter(EnumRamVariables.COUNTER_INDEX)
    HexString getCounterIndex();

    @Annotations.RamGetter(EnumRamVariables.DATALOGGING_PERIOD)
    HexString getDataloggingPeriod();

    @Annotations.RamGetter(EnumRamVariables.DATE)
    HexString getDate();

    @Annotations.RamGetter(EnumRamVariables.DUE_DATE)
    HexString getDueDate();

    @Annotations.RamGetter(EnumRamVariables.DUE_DATE_EC)
    HexString getDueDateEC();

    @Annotations.RamGetter(EnumRamVariables.DUE_DATE_SC_UNIT)
    HexString getDueDateSCUnit();

    @Annotations.RamGetter(EnumRamVariables.DUE_DATE_SC_VALUE)
    HexString getDueDateSCValue();

    @Annotations.RamGetter(EnumRamVariables.EC_MULTIPLIER)
    HexString getECMultiplier();

    @Annotations.RamGetter(EnumRamVariables.HOURS)
    HexString getHours();

    @Annotations.RamGetter(EnumRamVariables.ICP_DUE_DATE)
    HexString getICPDueDate();

    @Annotations.RamGetter(EnumRamVariables.ICP_DUE_DATE_NUMBER_OF_PROFILE_VALUES)
    HexString getICPDueDateNumberOfProfileValues();

    @Annotations.RamGetter(EnumRamVariables.ICP_DUE_DATE_SC)
    HexString getICPDueDateSC();

    @Annotations.RamGetter(EnumRamVariables.ICP_DUE_DATE_SC_SPACING_UNIT)
    HexString getICPDueDateSCSpacingUnit();

    @Annotations.RamGetter(EnumRamVariables.ICP_DUE_DATE_TIME)
    HexString getICPDueDateTime();

    @Annotations.RamGetter(EnumRamVariables.LATEST_PROFILE_INCREMENT_VALUE)
    HexString getLatestProfileIncrementValue();

    @Annotations.RamGetter(EnumRamVariables.LEAKAGE_ANALYSIS_DURATION_DAYS)
    HexString getLeakageAnalysisDurationDays();

    @Annotations.RamGetter(EnumRamVariables.LEAKAGE_THRESHOLD_MINUTES)
    HexString getLeakageThresholdMinutes();

    @Annotations.RamGetter(EnumRamVariables.LIFETIME)
    HexString getLifetime();

    @Annotations.RamGetter(EnumRamVariables.MINUTES)
    HexString getMinutes();

    @Annotations.RamGetter(EnumRamVariables.NEW_FULL_ERROR_STATE)
    HexString getNewFullErrorState();

    @Annotations.RamGetter(EnumRamVariables.OVERFLOWRATE_DURATION_MINUTES)
    HexString getOverflowrateDurationMinutes();

    @Annotations.RamGetter(EnumRamVariables.OWNERSHIP_NUMBER)
    HexString getOwnershipNumber();

    @Annotations.RamGetter(EnumRamVariables.OWNERSHIP_NUMBER_LENGTH)
    HexString getOwnershipNumberLength();

    @Annotations.RamGetter(EnumRamVariables.PERIOD_MOBILE)
    HexString getPERIODMOBILE();

    @Annotations.RamGetter(EnumRamVariables.PROFILE_INCREMENT_VALUE1)
    HexString getProfileIncrementValue1();

    @Annotations.RamGetter(EnumRamVariables.PROFILE_INCREMENT_VALUE2)
    HexString getProfileIncrementValue2();

    @Annotations.RamGetter(EnumRamVariables.PULSE_WEIGHT_VIF)
    HexString getPulseWeightVIF();

    @Annotations.RamGetter(EnumRamVariables.RF_CONTROL)
    HexString getRFControl();

    @Annotations.RamGetter(EnumRamVariables.RF_MOBILE_FRAME_CONFIGURATION_FRAME_GAP)
    HexString getRFMobileFrameConfigurationFrameGap();

    @Annotations.RamGetter(EnumRamVariables.RF_MOBILE_FRAME_CONFIGURATION_FRAME_TYPE)
    HexString getRFMobileFrameConfigurationFrameType();

    @Annotations.RamGetter(EnumRamVariables.RF_SENDING_SERVICES)
    HexString getRFSendingServices();

    @Annotations.RamGetter(EnumRamVariables.SECONDS)
    HexString getSeconds();

    @Annotations.RamGetter(EnumRamVariables.STOPPED_METER_THRESHOLD_DAYS)
    HexString getStoppedMeterThresholdDays();

    @Annotations.RamGetter(EnumRamVariables.UNDERFLOWRATE_DURATION)
    HexString getUnderflowrateDuration();

    @Annotations.RamGetter(EnumRamVariables.VOLUME)
    HexString getVolume();

    @Annotations.RamSetter(EnumRamVariables.ALARM_DURATION_DAYS)
    void setAlarmDurationDays(HexString value);

    @Annotations.RamSetter(EnumRamVariables.COUNTER_INDEX)
    void setCounterIndex(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DATALOGGING_PERIOD)
    void setDataloggingPeriod(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DATE)
    void setDate(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DUE_DATE)
    void setDueDate(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DUE_DATE_EC)
    void setDueDateEC(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DUE_DATE_SC_UNIT)
    void setDueDateSCUnit(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DUE_DATE_SC_VALUE)
    void setDueDateSCValue(HexString value);

    @Annotations.RamSetter(EnumRamVariables.HOURS)
    void setHours(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ICP_DUE_DATE)
    void setICPDueDate(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ICP_DUE_DATE_NUMBER_OF_PROFILE_VALUES)
    void setICPDueDateNumberOfProfileValues(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ICP_DUE_DATE_SC)
    void setICPDueDateSC(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ICP_DUE_DATE_SV)
    void setICPDueDateSV(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ICP_DUE_DATE_TIME)
    void setICPDueDateTime(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LEAKAGE_ANALYSIS_DURATION_DAYS)
    void setLeakageAnalysisDurationDays(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LEAKAGE_THRESHOLD_MINUTES)
    void setLeakageThresholdMinutes(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LIFETIME)
    void setLifetime(HexString value);

    @Annotations.RamSetter(EnumRamVariables.MINUTES)
    void setMinutes(HexString value);

    @Annotations.RamSetter(EnumRamVariables.NEW_FULL_ERROR_STATE)
    void setNewFullErrorState(HexString value);

    @Annotations.RamSetter(EnumRamVariables.OVERFLOWRATE_DURATION_MINUTES)
    void setOverflowrateDurationMinutes(HexString value);

    @Annotations.RamSetter(EnumRamVariables.OWNERSHIP_NUMBER)
    void setOwnershipNumber(HexString value);

    @Annotations.RamSetter(EnumRamVariables.OWNERSHIP_NUMBER_LENGTH)
    void setOwnershipNumberLength(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PERIOD_MOBILE)
    void setPERIODMOBILE(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RF_CONTROL)
    void setRFControl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RF_INSTALLATION_TIMEOUT)
    void setRFInstallationTimeout(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RF_MOBILE_FRAME_CONFIGURATION_FRAME_GAP)
    void setRFMobileFrameConfigurationFrameGap(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RF_MOBILE_FRAME_CONFIGURATION_FRAME_TYPE)
    void setRFMobileFrameConfigurationFrameType(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RF_SENDING_SERVICES)
    void setRFSendingServices(HexString value);

    @Annotations.RamSetter(EnumRamVariables.SECONDS)
    void setSeconds(HexString value);

    @Annotations.RamSetter(EnumRamVariables.STOPPED_METER_THRESHOLD_DAYS)
    void setStoppedMeterThresholdDays(HexString value);

    @Annotations.RamSetter(EnumRamVariables.UNDERFLOWRATE_DURATION)
    void setUnderflowrateDuration(HexString value);
}
