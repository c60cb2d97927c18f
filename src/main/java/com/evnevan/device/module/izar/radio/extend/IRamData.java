package com.evnevan.device.module.izar.radio.extend;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

/**
 * This interface gives access to the RAM data of the module. Every piece of RAM has a predefined
 * collection of getters and setters to access it.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables> {
    /**
     * Getter of the current temperature.
     * @return current temperature
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENT_TEMPERATURE)
    public HexString getCurrentTemperature();

    /**
     * Getter of the average temperature.
     * @return average temperature
     */
    @Annotations.RamGetter(EnumRamVariables.AVERAGE_TEMPERATURE)
    public HexString getAverageTemperature();

    /**
     * Getter of the life time base current.
     * @return life time base current
     */
    @Annotations.RamGetter(EnumRamVariables.LIFETIME_BASE_CURRENT)
    public HexString getLifeTimeBaseCurrent();

    /**
     * Getter of the life time battery capacity.
     * @return life time battery capacity
     */
    @Annotations.RamGetter(EnumRamVariables.LIFETIME_BATTERY_CAPACITY)
    public HexString getLifeTimeBatteryCapacity();

    /**
     * Getter of the life time daily consumption.
     * @return life time daily consumption
     */
    @Annotations.RamGetter(EnumRamVariables.LIFETIME_DAILY_CONSUMPTION)
    public HexString getLifeTimeDailyConsumption();

    /**
     * Getter of the maximum temperature.
     * @return maximum temperature
     */
    @Annotations.RamGetter(EnumRamVariables.MAXIMUM_TEMPERATURE)
    public HexString getMaximumTemperature();

    /**
     * Getter of the minimum temperature.
     * @return minimum temperature
     */
    @Annotations.RamGetter(EnumRamVariables.MINIMUM_TEMPERATURE)
    public HexString getMinimumTemperature();

    /**
     * Getter of the date.
     * @return date
     */
    @Annotations.RamGetter(EnumRamVariables.DATE)
    public HexString getDate();

    /**
     * Getter of the MBR version.
     * @return MBR version
     */
    @Annotations.RamGetter(EnumRamVariables.MBR_VERSION)
    public HexString getMBRVersion();

    /**
     * Getter of the RF active status.
     * @return RF active status
     */
    @Annotations.RamGetter(EnumRamVariables.RF_ACTIVE)
    public HexString getRFActive();

    /**
     * Getter of the RF install timeout.
     * @return RF install timeout
     */
    @Annotations.RamGetter(EnumRamVariables.RF_INSTALL_TIMEOUT)
    public HexString getRFInstallTimeout();

    /**
     * Getter of the RF configuration.
     * @return RF configuration
     */
    @Annotations.RamGetter(EnumRamVariables.RF_CONFIGURATION)
    public HexString getRFConfiguration();

    /**
     * Getter of the RF control.
     * @return RF control
     */
    @Annotations.RamGetter(EnumRamVariables.RF_CONTROL)
    public HexString getRFControl();

    /**
     * Getter of the RF start stop.
     * @return RF start stop
     */
    @Annotations.RamGetter(EnumRamVariables.RF_START_STOP)
    public HexString getRFStartStop();

    /**
     * Getter of the RF R3 period extend.
     * @return RF R3 period extend
     */
    @Annotations.RamGetter(EnumRamVariables.RF_R3_PERIOD_EXTEND)
    public HexString getRFR3PeriodExtend();

    /**
     * Getter of the RF R3 period repeat.
     * @return RF R3 period repeat
     */
    @Annotations.RamGetter(EnumRamVariables.RF_R3_PERIOD_REPEAT)
    public HexString getRFR3PeriodRepeat();

    /**
     * Getter of the RF R4 period extend.
     * @return RF R4 period extend
     */
    @Annotations.RamGetter(EnumRamVariables.RF_R4_PERIOD_EXTEND)
    public HexString getRFR4PeriodExtend();

    /**
     * Getter of the RF R4 period repeat.
     * @return RF R4 period repeat
     */
    @Annotations.RamGetter(EnumRamVariables.RF_R4_PERIOD_REPEAT)
    public HexString getRFR4PeriodRepeat();

    /**
     * Getter of the RF sending service repeat.
     * @return RF sending service repeat
     */
    @Annotations.RamGetter(EnumRamVariables.RF_SENDING_SERVICE_REPEAT)
    public HexString getRFSendingServiceRepeat();

    /**
     * Getter of the RF sending service extend.
     * @return RF sending service extend
     */
    @Annotations.RamGetter(EnumRamVariables.RF_SENDING_SERVICE_EXTEND)
    public HexString getRFSendingServiceExtend();

    /**
     * Getter of the RF R4 burst extend.
     * @return RF R4 burst extend
     */
    @Annotations.RamGetter(EnumRamVariables.RF_R4_BURST_EXTEND)
    public HexString getRFR4BurstExtend();

    /**
     * Getter of the RF R4 burst repeat.
     * @return RF R4 burst repeat
     */
    @Annotations.RamGetter(EnumRamVariables.RF_R4_BURST_REPEAT)
    public HexString getRFR4BurstRepeat();

    /**
     * Getter of the RF receive duration.
     * @return RF receive duration
     */
    @Annotations.RamGetter(EnumRamVariables.RF_RECEIVE_DURATION)
    public HexString getRFReceiveDuration();

    /**
     * Getter of the RF receive period.
     * @return RF receive period
     */
    @Annotations.RamGetter(EnumRamVariables.RF_RECEIVE_PERIOD)
    public HexString getRFReceivePeriod();

    /**
     * Getter of the RF receive time.
     * @return RF receive time
     */
    @Annotations.RamGetter(EnumRamVariables.RF_RECEIVE_TIME)
    public HexString getRFReceiveTime();

    /**
     * Getter of the repeat meter list.
     * @return repeat meter list
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_LIST)
    public HexString getRepeatMeterList();

    /**
     * Getter of the repeat meter list medium 0.
     * @return repeat meter list medium 0
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_LIST_MEDIUM_0)
    public HexString getRepeatMeterListMedium0();

    /**
     * Getter of the repeat meter list SPDE 0.
     * @return repeat meter list SPDE 0
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_LIST_SPDE_0)
    public HexString getRepeatMeterListSPDE0();

    /**
     * Getter of the repeat meter list generation 0.
     * @return repeat meter list generation 0
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_LIST_GENERATION_0)
    public HexString getRepeatMeterListGeneration0();

    /**
     * Getter of the repeat meter list status 0.
     * @return repeat meter list status 0
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_LIST_STATUS_0)
    public HexString getRepeatMeterListStatus0();

    /**
     * Getter of the repeat meter list manufacturer 0.
     * @return repeat meter list manufacturer 0
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_0)
    public HexString getRepeatMeterListManufacturer0();

    /**
     * Getter of the repeat meter list serial number 0.
     * @return repeat meter list serial number 0
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_0)
    public HexString getRepeatMeterListSerialNumber0();

    /**
     * Getter of the repeat meter list medium 1.
     * @return repeat meter list medium 1
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_LIST_MEDIUM_1)
    public HexString getRepeatMeterListMedium1();

    /**
     * Getter of the repeat meter list SPDE 1.
     * @return repeat meter list SPDE 1
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_LIST_SPDE_1)
    public HexString getRepeatMeterListSPDE1();

    /**
     * Getter of the repeat meter list generation 1.
     * @return repeat meter list generation 1
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_LIST_GENERATION_1)
    public HexString getRepeatMeterListGeneration1();

    /**
     * Getter of the repeat meter list status 1.
     * @return repeat meter list status 1
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_LIST_STATUS_1)
    public HexString getRepeatMeterListStatus1();

    /**
     * Getter of the repeat meter list manufacturer 1.
     * @return repeat meter list manufacturer 1
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_1)
    public HexString getRepeatMeterListManufacturer1();

    /**
     * Getter of the repeat meter list serial number 1.
     * @return repeat meter list serial number 1
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_1)
    public HexString getRepeatMeterListSerialNumber1();

    /**
     * Getter of the repeat meter list medium 2.
     * @return repeat meter list medium 2
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_LIST_MEDIUM_2)
    public HexString getRepeatMeterListMedium2();

    /**
     * Getter of the repeat meter list SPDE 2.
     * @return repeat meter list SPDE 2
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_LIST_SPDE_2)
    public HexString getRepeatMeterListSPDE2();

    /**
     * Getter of the repeat meter list generation 2.
     * @return repeat meter list generation 2
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_LIST_GENERATION_2)
    public HexString getRepeatMeterListGeneration2();

    /**
     * Getter of the repeat meter list status 2.
     * @return repeat meter list status 2
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_LIST_STATUS_2)
    public HexString getRepeatMeterListStatus2();

    /**
     * Getter of the repeat meter list manufacturer 2.
     * @return repeat meter list manufacturer 2
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_2)
    public HexString getRepeatMeterListManufacturer2();

    /**
     * Getter of the repeat meter list serial number 2.
     * @return repeat meter list serial number 2
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_2)
    public HexString getRepeatMeterListSerialNumber2();

    /**
     * Getter of the repeat meter list medium 3.
     * @return repeat meter list medium 3
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_LIST_MEDIUM_3)
    public HexString getRepeatMeterListMedium3();

    /**
     * Getter of the repeat meter list SPDE 3.
     * @return repeat meter list SPDE 3
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_LIST_SPDE_3)
    public HexString getRepeatMeterListSPDE3();

    /**
     * Getter of the repeat meter list generation 3.
     * @return repeat meter list generation 3
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_LIST_GENERATION_3)
    public HexString getRepeatMeterListGeneration3();

    /**
     * Getter of the repeat meter list status 3.
     * @return repeat meter list status 3
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_LIST_STATUS_3)
    public HexString getRepeatMeterListStatus3();

    /**
     * Getter of the repeat meter list manufacturer 3.
     * @return repeat meter list manufacturer 3
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_3)
    public HexString getRepeatMeterListManufacturer3();

    /**
     * Getter of the repeat meter list serial number 3.
     * @return repeat meter list serial number 3
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_3)
    public HexString getRepeatMeterListSerialNumber3();

    /**
     * Getter of the R M L active 0.
     * @return R M L active 0
     */
    @Annotations.RamGetter(EnumRamVariables.R_M_L_ACTIVE_0)
    public HexString getRMLActive0();

    /**
     * Getter of the R M L active 1.
     * @return R M L active 1
     */
    @Annotations.RamGetter(EnumRamVariables.R_M_L_ACTIVE_1)
    public HexString getRMLActive1();

    /**
     * Getter of the R M L active 2.
     * @return R M L active 2
     */
    @Annotations.RamGetter(EnumRamVariables.R_M_L_ACTIVE_2)
    public HexString getRMLActive2();

    /**
     * Getter of the R M L active 3.
     * @return R M L active 3
     */
    @Annotations.RamGetter(EnumRamVariables.R_M_L_ACTIVE_3)
    public HexString getRMLActive3();

    /**
     * Getter of the repeat meter list actual 0 status rssi.
     * @return repeat meter list actual 0 status rssi
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_STATUS_RSSI_0)
    public HexString getRepeatMeterStatusRSSI0();

    /**
     * Getter of the repeat meter list actual 0 status actuality duration.
     * @return repeat meter list actual 0 status actuality duration
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_STATUS_ACTUALITY_DURATION_0)
    public HexString getRepeatMeterStatusActualityDuration0();

    /**
     * Getter of the repeat meter list actual 1 status rssi.
     * @return repeat meter list actual 1 status rssi
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_STATUS_RSSI_1)
    public HexString getRepeatMeterStatusRSSI1();

    /**
     * Getter of the repeat meter list actual 1 status actuality duration.
     * @return repeat meter list actual 1 status actuality duration
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_STATUS_ACTUALITY_DURATION_1)
    public HexString getRepeatMeterStatusActualityDuration1();

    /**
     * Getter of the repeat meter list actual 2 status rssi.
     * @return repeat meter list actual 2 status rssi
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_STATUS_RSSI_2)
    public HexString getRepeatMeterStatusRSSI2();

    /**
     * Getter of the repeat meter list actual 2 status actuality duration.
     * @return repeat meter list actual 2 status actuality duration
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_STATUS_ACTUALITY_DURATION_2)
    public HexString getRepeatMeterStatusActualityDuration2();

    /**
     * Getter of the repeat meter list actual 3 status rssi.
     * @return repeat meter list actual 3 status rssi
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_STATUS_RSSI_3)
    public HexString getRepeatMeterStatusRSSI3();

    /**
     * Getter of the repeat meter list actual 3 status actuality duration.
     * @return repeat meter list actual 3 status actuality duration
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_STATUS_ACTUALITY_DURATION_3)
    public HexString getRepeatMeterStatusActualityDuration3();

    /**
     * Getter of the repeat meter status.
     * @return repeat meter status
     */
    @Annotations.RamGetter(EnumRamVariables.REPEAT_METER_STATUS)
    public HexString getRepeatMeterStatus();

    /**
     * Getter of the time seconds.
     * @return time seconds
     */
    @Annotations.RamGetter(EnumRamVariables.TIME_SECONDS)
    public HexString getTimeSeconds();

    /**
     * Getter of the time minutes.
     * @return time minutes
     */
    @Annotations.RamGetter(EnumRamVariables.TIME_MINUTES)
    public HexString getTimeMinutes();

    /**
     * Getter of the time hours.
     * @return time hours
     */
    @Annotations.RamGetter(EnumRamVariables.TIME_HOURS)
    public HexString getTimeHours();

    /**
     * Setter of the current temperature.
     * @param value current temperature
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENT_TEMPERATURE)
    public void setCurrentTemperature(HexString value);

    /**
     * Setter of the average temperature.
     * @param value average temperature
     */
    @Annotations.RamSetter(EnumRamVariables.AVERAGE_TEMPERATURE)
    public void setAverageTemperature(HexString value);

    /**
     * Setter of the life time base current.
     * @param value life time base current
     */
    @Annotations.RamSetter(EnumRamVariables.LIFETIME_BASE_CURRENT)
    public void setLifeTimeBaseCurrent(HexString value);

    /**
     * Setter of the life time battery capacity.
     * @param value life time battery capacity
     */
    @Annotations.RamSetter(EnumRamVariables.LIFETIME_BATTERY_CAPACITY)
    public void setLifeTimeBatteryCapacity(HexString value);

    /**
     * Setter of the life time daily consumption.
     * @param value life time daily consumption
     */
    @Annotations.RamSetter(EnumRamVariables.LIFETIME_DAILY_CONSUMPTION)
    public void setLifeTimeDailyConsumption(HexString value);

    /**
     * Setter of the maximum temperature.
     * @param value maximum temperature
     */
    @Annotations.RamSetter(EnumRamVariables.MAXIMUM_TEMPERATURE)
    public void setMaximumTemperature(HexString value);

    /**
     * Setter of the minimum temperature.
     * @param value minimum temperature
     */
    @Annotations.RamSetter(EnumRamVariables.MINIMUM_TEMPERATURE)
    public void setMinimumTemperature(HexString value);

    /**
     * Setter of the date.
     * @param value date
     */
    @Annotations.RamSetter(EnumRamVariables.DATE)
    public void setDate(HexString value);

    /**
     * Setter of the MBR version.
     * @param value MBR version
     */
    @Annotations.RamSetter(EnumRamVariables.MBR_VERSION)
    public void setMBRVersion(HexString value);

    /**
     * Setter of the RF active status.
     * @param value RF active status
     */
    @Annotations.RamSetter(EnumRamVariables.RF_ACTIVE)
    public void setRFActive(HexString value);

    /**
     * Setter of the RF install timeout.
     * @param value RF install timeout
     */
    @Annotations.RamSetter(EnumRamVariables.RF_INSTALL_TIMEOUT)
    public void setRFInstallTimeout(HexString value);

    /**
     * Setter of the RF configuration.
     * @param value RF configuration
     */
    @Annotations.RamSetter(EnumRamVariables.RF_CONFIGURATION)
    public void setRFConfiguration(HexString value);

    /**
     * Setter of the RF control.
     * @param value RF control
     */
    @Annotations.RamSetter(EnumRamVariables.RF_CONTROL)
    public void setRFControl(HexString value);

    /**
     * Setter of the RF start stop.
     * @param value RF start stop
     */
    @Annotations.RamSetter(EnumRamVariables.RF_START_STOP)
    public void setRFStartStop(HexString value);

    /**
     * Setter of the RF R3 period extend.
     * @param value RF R3 period extend
     */
    @Annotations.RamSetter(EnumRamVariables.RF_R3_PERIOD_EXTEND)
    public void setRFR3PeriodExtend(HexString value);

    /**
     * Setter of the RF R3 period repeat.
     * @param value RF R3 period repeat
     */
    @Annotations.RamSetter(EnumRamVariables.RF_R3_PERIOD_REPEAT)
    public void setRFR3PeriodRepeat(HexString value);

    /**
     * Setter of the RF R4 period extend.
     * @param value RF R4 period extend
     */
    @Annotations.RamSetter(EnumRamVariables.RF_R4_PERIOD_EXTEND)
    public void setRFR4PeriodExtend(HexString value);

    /**
     * Setter of the RF R4 period repeat.
     * @param value RF R4 period repeat
     */
    @Annotations.RamSetter(EnumRamVariables.RF_R4_PERIOD_REPEAT)
    public void setRFR4PeriodRepeat(HexString value);

    /**
     * Setter of the RF sending service repeat.
     * @param value RF sending service repeat
     */
    @Annotations.RamSetter(EnumRamVariables.RF_SENDING_SERVICE_REPEAT)
    public void setRFSendingServiceRepeat(HexString value);

    /**
     * Setter of the RF sending service extend.
     * @param value RF sending service extend
     */
    @Annotations.RamSetter(EnumRamVariables.RF_SENDING_SERVICE_EXTEND)
    public void setRFSendingServiceExtend(HexString value);

    /**
     * Setter of the RF R4 burst extend.
     * @param value RF R4 burst extend
     */
    @Annotations.RamSetter(EnumRamVariables.RF_R4_BURST_EXTEND)
    public void setRFR4BurstExtend(HexString value);

    /**
     * Setter of the RF R4 burst repeat.
     * @param value RF R4 burst repeat
     */
    @Annotations.RamSetter(EnumRamVariables.RF_R4_BURST_REPEAT)
    public void setRFR4BurstRepeat(HexString value);

    /**
     * Setter of the RF receive duration.
     * @param value RF receive duration
     */
    @Annotations.RamSetter(EnumRamVariables.RF_RECEIVE_DURATION)
    public void setRFReceiveDuration(HexString value);

    /**
     * Setter of the RF receive period.
     * @param value RF receive period
     */
    @Annotations.RamSetter(EnumRamVariables.RF_RECEIVE_PERIOD)
    public void setRFReceivePeriod(HexString value);

    /**
     * Setter of the RF receive time.
     * @param value RF receive time
     */
    @Annotations.RamSetter(EnumRamVariables.RF_RECEIVE_TIME)
    public void setRFReceiveTime(HexString value);

    /**
     * Setter of the repeat meter list.
     * @param value repeat meter list
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_LIST)
    public void setRepeatMeterList(HexString value);

    /**
     * Setter of the repeat meter list medium 0.
     * @param value repeat meter list medium 0
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_LIST_MEDIUM_0)
    public void setRepeatMeterListMedium0(HexString value);

    /**
     * Setter of the repeat meter list SPDE 0.
     * @param value repeat meter list SPDE 0
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_LIST_SPDE_0)
    public void setRepeatMeterListSPDE0(HexString value);

    /**
     * Setter of the repeat meter list generation 0.
     * @param value repeat meter list generation 0
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_LIST_GENERATION_0)
    public void setRepeatMeterListGeneration0(HexString value);

    /**
     * Setter of the repeat meter list status 0.
     * @param value repeat meter list status 0
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_LIST_STATUS_0)
    public void setRepeatMeterListStatus0(HexString value);

    /**
     * Setter of the repeat meter list manufacturer 0.
     * @param value repeat meter list manufacturer 0
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_0)
    public void setRepeatMeterListManufacturer0(HexString value);

    /**
     * Setter of the repeat meter list serial number 0.
     * @param value repeat meter list serial number 0
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_0)
    public void setRepeatMeterListSerialNumber0(HexString value);

    /**
     * Setter of the repeat meter list medium 1.
     * @param value repeat meter list medium 1
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_LIST_MEDIUM_1)
    public void setRepeatMeterListMedium1(HexString value);

    /**
     * Setter of the repeat meter list SPDE 1.
     * @param value repeat meter list SPDE 1
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_LIST_SPDE_1)
    public void setRepeatMeterListSPDE1(HexString value);

    /**
     * Setter of the repeat meter list generation 1.
     * @param value repeat meter list generation 1
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_LIST_GENERATION_1)
    public void setRepeatMeterListGeneration1(HexString value);

    /**
     * Setter of the repeat meter list status 1.
     * @param value repeat meter list status 1
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_LIST_STATUS_1)
    public void setRepeatMeterListStatus1(HexString value);

    /**
     * Setter of the repeat meter list manufacturer 1.
     * @param value repeat meter list manufacturer 1
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_1)
    public void setRepeatMeterListManufacturer1(HexString value);

    /**
     * Setter of the repeat meter list serial number 1.
     * @param value repeat meter list serial number 1
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_1)
    public void setRepeatMeterListSerialNumber1(HexString value);

    /**
     * Setter of the repeat meter list medium 2.
     * @param value repeat meter list medium 2
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_LIST_MEDIUM_2)
    public void setRepeatMeterListMedium2(HexString value);

    /**
     * Setter of the repeat meter list SPDE 2.
     * @param value repeat meter list SPDE 2
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_LIST_SPDE_2)
    public void setRepeatMeterListSPDE2(HexString value);

    /**
     * Setter of the repeat meter list generation 2.
     * @param value repeat meter list generation 2
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_LIST_GENERATION_2)
    public void setRepeatMeterListGeneration2(HexString value);

    /**
     * Setter of the repeat meter list status 2.
     * @param value repeat meter list status 2
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_LIST_STATUS_2)
    public void setRepeatMeterListStatus2(HexString value);

    /**
     * Setter of the repeat meter list manufacturer 2.
     * @param value repeat meter list manufacturer 2
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_2)
    public void setRepeatMeterListManufacturer2(HexString value);

    /**
     * Setter of the repeat meter list serial number 2.
     * @param value repeat meter list serial number 2
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_2)
    public void setRepeatMeterListSerialNumber2(HexString value);

    /**
     * Setter of the repeat meter list medium 3.
     * @param value repeat meter list medium 3
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_LIST_MEDIUM_3)
    public void setRepeatMeterListMedium3(HexString value);

    /**
     * Setter of the repeat meter list SPDE 3.
     * @param value repeat meter list SPDE 3
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_LIST_SPDE_3)
    public void setRepeatMeterListSPDE3(HexString value);

    /**
     * Setter of the repeat meter list generation 3.
     * @param value repeat meter list generation 3
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_LIST_GENERATION_3)
    public void setRepeatMeterListGeneration3(HexString value);

    /**
     * Setter of the repeat meter list status 3.
     * @param value repeat meter list status 3
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_LIST_STATUS_3)
    public void setRepeatMeterListStatus3(HexString value);

    /**
     * Setter of the repeat meter list manufacturer 3.
     * @param value repeat meter list manufacturer 3
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_3)
    public void setRepeatMeterListManufacturer3(HexString value);

    /**
     * Setter of the repeat meter list serial number 3.
     * @param value repeat meter list serial number 3
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_3)
    public void setRepeatMeterListSerialNumber3(HexString value);

    /**
     * Setter of the R M L active 0.
     * @param value R M L active 0
     */
    @Annotations.RamSetter(EnumRamVariables.R_M_L_ACTIVE_0)
    public void setRMLActive0(HexString value);

    /**
     * Setter of the R M L active 1.
     * @param value R M L active 1
     */
    @Annotations.RamSetter(EnumRamVariables.R_M_L_ACTIVE_1)
    public void setRMLActive1(HexString value);

    /**
     * Setter of the R M L active 2.
     * @param value R M L active 2
     */
    @Annotations.RamSetter(EnumRamVariables.R_M_L_ACTIVE_2)
    public void setRMLActive2(HexString value);

    /**
     * Setter of the R M L active 3.
     * @param value R M L active 3
     */
    @Annotations.RamSetter(EnumRamVariables.R_M_L_ACTIVE_3)
    public void setRMLActive3(HexString value);

    /**
     * Setter of the repeat meter list actual 0 status rssi.
     * @param value repeat meter list actual 0 status rssi
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_STATUS_RSSI_0)
    public void setRepeatMeterStatusRSSI0(HexString value);

    /**
     * Setter of the repeat meter list actual 0 status actuality duration.
     * @param value repeat meter list actual 0 status actuality duration
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_STATUS_ACTUALITY_DURATION_0)
    public void setRepeatMeterStatusActualityDuration0(HexString value);

    /**
     * Setter of the repeat meter list actual 1 status rssi.
     * @param value repeat meter list actual 1 status rssi
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_STATUS_RSSI_1)
    public void setRepeatMeterStatusRSSI1(HexString value);

    /**
     * Setter of the repeat meter list actual 1 status actuality duration.
     * @param value repeat meter list actual 1 status actuality duration
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_STATUS_ACTUALITY_DURATION_1)
    public void setRepeatMeterStatusActualityDuration1(HexString value);

    /**
     * Setter of the repeat meter list actual 2 status rssi.
     * @param value repeat meter list actual 2 status rssi
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_STATUS_RSSI_2)
    public void setRepeatMeterStatusRSSI2(HexString value);

    /**
     * Setter of the repeat meter list actual 2 status actuality duration.
     * @param value repeat meter list actual 2 status actuality duration
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_STATUS_ACTUALITY_DURATION_2)
    public void setRepeatMeterStatusActualityDuration2(HexString value);

    /**
     * Setter of the repeat meter list actual 3 status rssi.
     * @param value repeat meter list actual 3 status rssi
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_STATUS_RSSI_3)
    public void setRepeatMeterStatusRSSI3(HexString value);

    /**
     * Setter of the repeat meter list actual 3 status actuality duration.
     * @param value repeat meter list actual 3 status actuality duration
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_STATUS_ACTUALITY_DURATION_3)
    public void setRepeatMeterStatusActualityDuration3(HexString value);

    /**
     * Setter of the repeat meter status.
     * @param value repeat meter status
     */
    @Annotations.RamSetter(EnumRamVariables.REPEAT_METER_STATUS)
    public void setRepeatMeterStatus(HexString value);

    /**
     * Setter of the time seconds.
     * @param value time seconds
     */
    @Annotations.RamSetter(EnumRamVariables.TIME_SECONDS)
    public void setTimeSeconds(HexString value);

    /**
     * Setter of the time minutes.
     * @param value time minutes
     */
    @Annotations.RamSetter(EnumRamVariables.TIME_MINUTES)
    public void setTimeMinutes(HexString value);

    /**
     * Setter of the time hours.
     * @param value time hours
     */
    @Annotations.RamSetter(EnumRamVariables.TIME_HOURS)
    public void setTimeHours(HexString value);
}
