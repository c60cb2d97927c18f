package com.evnevan.device.module.izar.re.st.rd;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

/**
 * RAM variables of the device: each getter and setter is bound to one EnumRamVariables constant
 * through its RamGetter or RamSetter annotation and hands the raw HexString of that variable.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables> {

    @Annotations.RamGetter(EnumRamVariables.ALARM_REQUEST_RANDOMIZE_GEN_REPETITION_PERIOD)
    HexString getAlarmRequestRandomizeGenRepetitionPeriod();

    @Annotations.RamGetter(EnumRamVariables.CURRENT_DATE)
    HexString getCurrentDate();

    @Annotations.RamGetter(EnumRamVariables.CURRENT_TEMPERATURE_VALUE)
    HexString getCurrentTemperatureValue();

    @Annotations.RamGetter(EnumRamVariables.CURRENT_TIME_HOURS)
    HexString getCurrentTimeHours();

    @Annotations.RamGetter(EnumRamVariables.CURRENT_TIME_MINUTES)
    HexString getCurrentTimeMinutes();

    @Annotations.RamGetter(EnumRamVariables.IC)
    HexString getIc();

    @Annotations.RamGetter(EnumRamVariables.IV)
    HexString getIv();

    @Annotations.RamGetter(EnumRamVariables.MAX_TEMPERATURE_VALUE)
    HexString getMaxTemperatureValue();

    @Annotations.RamGetter(EnumRamVariables.MEAN_TEMPERATURE_VALUE)
    HexString getMeanTemperatureValue();

    @Annotations.RamGetter(EnumRamVariables.MIN_MAX_MEAN_PERIOD)
    HexString getMinMaxMeanPeriod();

    @Annotations.RamGetter(EnumRamVariables.MIN_TEMPERATURE_VALUE)
    HexString getMinTemperatureValue();

    @Annotations.RamGetter(EnumRamVariables.QL)
    HexString getQl();

    @Annotations.RamGetter(EnumRamVariables.QN)
    HexString getQn();

    @Annotations.RamGetter(EnumRamVariables.REMAINING_LIFETIME_DAYS)
    HexString getRemainingLifetimeDays();

    @Annotations.RamGetter(EnumRamVariables.S_BATTERY_DATA)
    HexString getSBatteryData();

    @Annotations.RamGetter(EnumRamVariables.STOCDELAY)
    HexString getSTOCDELAY();

    @Annotations.RamGetter(EnumRamVariables.SENSOR_ALARM)
    HexString getSensorAlarm();

    @Annotations.RamSetter(EnumRamVariables.ALARM_REQUEST_RANDOMIZE_GEN_REPETITION_PERIOD)
    void setAlarmRequestRandomizeGenRepetitionPeriod(HexString value);

    @Annotations.RamSetter(EnumRamVariables.CURRENT_DATE)
    void setCurrentDate(HexString value);

    @Annotations.RamSetter(EnumRamVariables.CURRENT_TIME_HOURS)
    void setCurrentTimeHours(HexString value);

    @Annotations.RamSetter(EnumRamVariables.CURRENT_TIME_MINUTES)
    void setCurrentTimeMinutes(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RF_KEY)
    void setRFKey(HexString value);

    @Annotations.RamSetter(EnumRamVariables.REMAINING_LIFETIME_DAYS)
    void setRemainingLifetimeDays(HexString value);

    @Annotations.RamSetter(EnumRamVariables.USER_P_ASS)
    void setUserPAss(HexString value);
}
