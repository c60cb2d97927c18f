package com.evnevan.device.module.izar.rc.pulse;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

/**
 * RAM variables of the device: each getter and setter is bound to one EnumRamVariables constant
 * through its RamGetter or RamSetter annotation and hands the raw HexString of that variable.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables> {

    @Annotations.RamGetter(EnumRamVariables.ALRESLIFETIME)
    HexString getAlResLifeTime();

    @Annotations.RamGetter(EnumRamVariables.ALARM)
    HexString getAlarm();

    @Annotations.RamGetter(EnumRamVariables.ALARMHOLDTIME)
    HexString getAlarmHoldTime();

    @Annotations.RamGetter(EnumRamVariables.ALARMREQUESTRANDOMIZEREPETITION)
    HexString getAlarmRequestRandomizeRepetition();

    @Annotations.RamGetter(EnumRamVariables.AVGSENSORCONSUMPTION)
    HexString getAvgSensorConsumption();

    @Annotations.RamGetter(EnumRamVariables.BLOCKEDDURATION)
    HexString getBlockedDuration();

    @Annotations.RamGetter(EnumRamVariables.CIFIELD)
    HexString getCIField();

    @Annotations.RamGetter(EnumRamVariables.CONSUMPTIONOEMLONG)
    HexString getConsumptionOEMLong();

    @Annotations.RamGetter(EnumRamVariables.CONSUMPTIONOEMNORMAL)
    HexString getConsumptionOEMNormal();

    @Annotations.RamGetter(EnumRamVariables.CONSUMPTIONOEMSTANDBY)
    HexString getConsumptionOEMStandby();

    @Annotations.RamGetter(EnumRamVariables.CURRENTDATE)
    HexString getCurrentDate();

    @Annotations.RamGetter(EnumRamVariables.CURRENTTIMEHOURS)
    HexString getCurrentTimeHours();

    @Annotations.RamGetter(EnumRamVariables.CURRENTTIMEMINUTES)
    HexString getCurrentTimeMinutes();

    @Annotations.RamGetter(EnumRamVariables.DATALOGGINGPERIOD)
    HexString getDataloggingPeriod();

    @Annotations.RamGetter(EnumRamVariables.INITCELLCAPACITY)
    HexString getInitCellCapacity();

    @Annotations.RamGetter(EnumRamVariables.INTENSITYCORRECTIONFACTOR)
    HexString getIntensityCorrectionFactor();

    @Annotations.RamGetter(EnumRamVariables.LEAKDURATION)
    HexString getLeakDuration();

    @Annotations.RamGetter(EnumRamVariables.LEAKRATE)
    HexString getLeakRate();

    @Annotations.RamGetter(EnumRamVariables.METERGENERATION)
    HexString getMeterGeneration();

    @Annotations.RamGetter(EnumRamVariables.METERMANUFACTURER)
    HexString getMeterManufacturer();

    @Annotations.RamGetter(EnumRamVariables.METERMEDIUM)
    HexString getMeterMedium();

    @Annotations.RamGetter(EnumRamVariables.METERSERIALNR)
    HexString getMeterSerialNr();

    @Annotations.RamGetter(EnumRamVariables.OPTIONSHISTORY)
    HexString getOptionsHistory();

    @Annotations.RamGetter(EnumRamVariables.OVERFLOWDURATION)
    HexString getOverflowDuration();

    @Annotations.RamGetter(EnumRamVariables.RANDOMTABLE)
    HexString getRandomTable();

    @Annotations.RamGetter(EnumRamVariables.REMAININGLIFETIME)
    HexString getRemainingLifetime();

    @Annotations.RamGetter(EnumRamVariables.UNDERFLOWDURATION)
    HexString getUnderflowDuration();

    @Annotations.RamGetter(EnumRamVariables.VIF)
    HexString getVIF();

    @Annotations.RamGetter(EnumRamVariables.VALUEA)
    HexString getValueA();

    @Annotations.RamGetter(EnumRamVariables.VALUEB)
    HexString getValueB();

    @Annotations.RamGetter(EnumRamVariables.VALUEC)
    HexString getValueC();

    @Annotations.RamGetter(EnumRamVariables.VALUED)
    HexString getValueD();

    @Annotations.RamSetter(EnumRamVariables.ALRESLIFETIME)
    void setAlResLifeTime(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ALARM)
    void setAlarm(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ALARMHOLDTIME)
    void setAlarmHoldTime(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ALARMREQUESTRANDOMIZEREPETITION)
    void setAlarmRequestRandomizeRepetition(HexString value);

    @Annotations.RamSetter(EnumRamVariables.BACKFLOWCOUNT)
    void setBackflowCount(HexString value);

    @Annotations.RamSetter(EnumRamVariables.BLOCKEDDURATION)
    void setBlockedDuration(HexString value);

    @Annotations.RamSetter(EnumRamVariables.BLOCKEDDURATIONCOUNTER)
    void setBlockedDurationCounter(HexString value);

    @Annotations.RamSetter(EnumRamVariables.CIFIELD)
    void setCIField(HexString value);

    @Annotations.RamSetter(EnumRamVariables.CONFIGDATE)
    void setConfigDate(HexString value);

    @Annotations.RamSetter(EnumRamVariables.CURRENTDATE)
    void setCurrentDate(HexString value);

    @Annotations.RamSetter(EnumRamVariables.CURRENTTIMEHOURS)
    void setCurrentTimeHours(HexString value);

    @Annotations.RamSetter(EnumRamVariables.CURRENTTIMEMINUTES)
    void setCurrentTimeMinutes(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DATALOGGINGPERIOD)
    void setDataloggingPeriod(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DAYOFWEEK)
    void setDayOfWeek(HexString value);

    @Annotations.RamSetter(EnumRamVariables.FABRICATIONNUMBER)
    void setFabricationNumber(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LEAKDURATION)
    void setLeakDuration(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LEAKDURATIONTIMER)
    void setLeakDurationTimer(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LEAKRATE)
    void setLeakRate(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LEAKRATETIMERS)
    void setLeakRateTimers(HexString value);

    @Annotations.RamSetter(EnumRamVariables.METERGENERATION)
    void setMeterGeneration(HexString value);

    @Annotations.RamSetter(EnumRamVariables.METERMANUFACTURER)
    void setMeterManufacturer(HexString value);

    @Annotations.RamSetter(EnumRamVariables.METERMEDIUM)
    void setMeterMedium(HexString value);

    @Annotations.RamSetter(EnumRamVariables.METERSERIALNR)
    void setMeterSerialNr(HexString value);

    @Annotations.RamSetter(EnumRamVariables.OPTIONS)
    void setOptions(HexString value);

    @Annotations.RamSetter(EnumRamVariables.OPTIONSHISTORY)
    void setOptionsHistory(HexString value);

    @Annotations.RamSetter(EnumRamVariables.OVERFLOWDURATION)
    void setOverflowDuration(HexString value);

    @Annotations.RamSetter(EnumRamVariables.OVERFLOWDURATIONCOUNTEROVERFLOW)
    void setOverflowDurationCounterOverflow(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RFKEY)
    void setRFKey(HexString value);

    @Annotations.RamSetter(EnumRamVariables.REMAININGLIFETIME)
    void setRemainingLifetime(HexString value);

    @Annotations.RamSetter(EnumRamVariables.UNDERFLOWDURATION)
    void setUnderflowDuration(HexString value);

    @Annotations.RamSetter(EnumRamVariables.UNDERFLOWDURATIONCOUNTER)
    void setUnderflowDurationCounter(HexString value);

    @Annotations.RamSetter(EnumRamVariables.UNDERFLOWPULSESCOUNTER)
    void setUnderflowPulsesCounter(HexString value);

    @Annotations.RamSetter(EnumRamVariables.USERPASSWORD)
    void setUserPassword(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VALUEA)
    void setValueA(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VALUEB)
    void setValueB(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VALUEC)
    void setValueC(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VALUED)
    void setValueD(HexString value);
}
