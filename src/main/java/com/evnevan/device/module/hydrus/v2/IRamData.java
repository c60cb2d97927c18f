package com.evnevan.device.module.hydrus.v2;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

/**
 * RAM variables of the device: each getter and setter is bound to one EnumRamVariables constant
 * through its RamGetter or RamSetter annotation and hands the raw HexString of that variable.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables> {

    @Annotations.RamGetter(EnumRamVariables.ADECONFIGBYTE1_NL)
    HexString getAdeConfigByte1Nl();

    @Annotations.RamGetter(EnumRamVariables.ADECONFIGBYTE2_NL)
    HexString getAdeConfigByte2Nl();

    @Annotations.RamGetter(EnumRamVariables.ADECONFIGBYTE_NL)
    HexString getAdeConfigByteNl();

    @Annotations.RamGetter(EnumRamVariables.CURRENTCONSUMPTIONOFCONFIGURATION_NL)
    HexString getCurrentConsumptionOfConfigurationNl();

    @Annotations.RamGetter(EnumRamVariables.CUSTOMERSERIALNUMBER_NL)
    HexString getCustomerSerialNumberNl();

    @Annotations.RamGetter(EnumRamVariables.DATARECORDOUTPUTVOLUMEDECIMALPLACE_NL)
    HexString getDataRecordOutputVolumeDecimalPlaceNl();

    @Annotations.RamGetter(EnumRamVariables.DATARECORDOUTPUTVOLUMEFLOWDECIMALPLACE_NL)
    HexString getDataRecordOutputVolumeFlowDecimalPlaceNl();

    @Annotations.RamGetter(EnumRamVariables.DAYSINCURRENTCONFIGURATION_NL)
    HexString getDaysInCurrentConfigurationNl();

    @Annotations.RamGetter(EnumRamVariables.DISPLAYMANAGERCHOOSENMIDLOOP_L)
    HexString getDisplayManagerChoosenMIDLoopL();

    @Annotations.RamGetter(EnumRamVariables.DISPLAYMANAGER_LEGALFRAMETYPE_L)
    HexString getDisplayManagerLegalFrameTypeL();

    @Annotations.RamGetter(EnumRamVariables.DUMMY2_NL)
    HexString getDummy2Nl();

    @Annotations.RamGetter(EnumRamVariables.DUMMY3_NL)
    HexString getDummy3Nl();

    @Annotations.RamGetter(EnumRamVariables.ERRORHANDLINGALARMHISTORICHOLDTIMEINHOURS0_L)
    HexString getErrorHandlingAlarmHistoricHoldtimeInHours0L();

    @Annotations.RamGetter(EnumRamVariables.ERRORHANDLINGALARMHISTORICHOLDTIMEINHOURS1_L)
    HexString getErrorHandlingAlarmHistoricHoldtimeInHours1L();

    @Annotations.RamGetter(EnumRamVariables.ERRORHANDLINGTHRESHOLDFREEZINGRISK_NL)
    HexString getErrorHandlingThresholdFreezingRiskNl();

    @Annotations.RamGetter(EnumRamVariables.ERRORHANDLINGTHRESHOLDHIGHMEDIUMTEMPERATURE_NL)
    HexString getErrorHandlingThresholdHighMediumTemperatureNl();

    @Annotations.RamGetter(EnumRamVariables.EXTERNALTEMPERATURE_NL)
    HexString getExternalTemperatureNl();

    @Annotations.RamGetter(EnumRamVariables.FLOWCALCULATIONCURRENTFLOWINBCD_NL)
    HexString getFlowCalculationCurrentFlowInBcdNl();

    @Annotations.RamGetter(EnumRamVariables.FLOWCALCULATIONMAXFLOWINBCD0_NL)
    HexString getFlowCalculationMaxFlowInBcd0Nl();

    @Annotations.RamGetter(EnumRamVariables.FLOWCALCULATIONMAXFLOWINBCD1_NL)
    HexString getFlowCalculationMaxFlowInBcd1Nl();

    @Annotations.RamGetter(EnumRamVariables.FLOWCALCULATIONMAXFLOWSIGN0_NL)
    HexString getFlowCalculationMaxFlowSign0Nl();

    @Annotations.RamGetter(EnumRamVariables.FLOWCALCULATIONMAXFLOWSIGN1_NL)
    HexString getFlowCalculationMaxFlowSign1Nl();

    @Annotations.RamGetter(EnumRamVariables.FLOWCALCULATIONMINFLOWINBCD0_NL)
    HexString getFlowCalculationMinFlowInBcd0Nl();

    @Annotations.RamGetter(EnumRamVariables.FLOWCALCULATIONMINFLOWINBCD1_NL)
    HexString getFlowCalculationMinFlowInBcd1Nl();

    @Annotations.RamGetter(EnumRamVariables.FLOWCALCULATIONMINFLOWSIGN0_NL)
    HexString getFlowCalculationMinFlowSign0Nl();

    @Annotations.RamGetter(EnumRamVariables.FLOWCALCULATIONMINFLOWSIGN1_NL)
    HexString getFlowCalculationMinFlowSign1Nl();

    @Annotations.RamGetter(EnumRamVariables.FLOWCALCULATIONSIGN_NL)
    HexString getFlowCalculationSignNl();

    @Annotations.RamGetter(EnumRamVariables.FLOWCALCULATION_UNIT_NL)
    HexString getFlowCalculationUnitNl();

    @Annotations.RamGetter(EnumRamVariables.FLOWERRORSCONFIGERRORCOUNTSETTINGERROR0_NL)
    HexString getFlowErrorsConfigErrorCountSettingError0Nl();

    @Annotations.RamGetter(EnumRamVariables.FLOWERRORSCONFIGERRORCOUNTSETTINGERROR1_NL)
    HexString getFlowErrorsConfigErrorCountSettingError1Nl();

    @Annotations.RamGetter(EnumRamVariables.FLOWERRORSCONFIGERRORCOUNTSETTINGERROR2_NL)
    HexString getFlowErrorsConfigErrorCountSettingError2Nl();

    @Annotations.RamGetter(EnumRamVariables.FLOWERRORSCONFIGTHRESHOLD0_NL)
    HexString getFlowErrorsConfigThreshold0Nl();

    @Annotations.RamGetter(EnumRamVariables.FLOWERRORSCONFIGTHRESHOLD1_NL)
    HexString getFlowErrorsConfigThreshold1Nl();

    @Annotations.RamGetter(EnumRamVariables.FLOWERRORSCONFIGTHRESHOLD2_NL)
    HexString getFlowErrorsConfigThreshold2Nl();

    @Annotations.RamGetter(EnumRamVariables.HARDWARECONFIGMETERTYPE_NL)
    HexString getHardwareConfigMeterTypeNl();

    @Annotations.RamGetter(EnumRamVariables.HISTORYLOGMAXIMALENTRIESSELECTOR0_NL)
    HexString getHistoryLogMaximalEntriesSelector0Nl();

    @Annotations.RamGetter(EnumRamVariables.HISTORYLOGMAXIMALENTRIESSELECTOR1_NL)
    HexString getHistoryLogMaximalEntriesSelector1Nl();

    @Annotations.RamGetter(EnumRamVariables.HOURCOUNTERERRORHOURS_NL)
    HexString getHourCounterErrorHoursNl();

    @Annotations.RamGetter(EnumRamVariables.HOURCOUNTEROPERATINGHOURS_NL)
    HexString getHourCounterOperatingHoursNl();

    @Annotations.RamGetter(EnumRamVariables.LIFETIMECALCULATIONENABLEDYNAMICCALCULATION_L)
    HexString getLifetimeCalculationEnableDynamicCalculationL();

    @Annotations.RamGetter(EnumRamVariables.LIFETIMECALCULATION_ENDOFLIFEDATE_L)
    HexString getLifetimeCalculationEndOfLifeDateL();

    @Annotations.RamGetter(EnumRamVariables.LIFETIME_ENDOFLIFEDATE_ASCII_NL)
    HexString getLifetimeEndOfLifeDateAsciiNl();

    @Annotations.RamGetter(EnumRamVariables.LIFETIMEENDOFLIFEDATEFORMAT_NL)
    HexString getLifetimeEndOfLifeDateFormatNl();

    @Annotations.RamGetter(EnumRamVariables.MBUSFALLBACKAPPLICATIONSELECT_NL)
    HexString getMBusFallbackApplicationSelectNl();

    @Annotations.RamGetter(EnumRamVariables.MBUSPRIMARYADDRESS_NL)
    HexString getMBusPrimaryAddressNl();

    @Annotations.RamGetter(EnumRamVariables.MBUSCUSTOMERTELEGRAMDATARECORDS_NL)
    HexString getMbusCustomerTelegramDataRecordsNl();

    @Annotations.RamGetter(EnumRamVariables.OUTPUTVOLUMEDECIMALPLACE_L)
    HexString getOutputVolumeDecimalPlaceL();

    @Annotations.RamGetter(EnumRamVariables.OUTPUTVOLUMEFLOWDECIMALPLACE_NL)
    HexString getOutputVolumeFlowDecimalPlaceNl();

    @Annotations.RamGetter(EnumRamVariables.OWNERSHIPNUMBERASCIILENGTH_NL)
    HexString getOwnershipNumberASCIILengthNl();

    @Annotations.RamGetter(EnumRamVariables.OWNERSHIPNUMBER_NL)
    HexString getOwnershipNumberNl();

    @Annotations.RamGetter(EnumRamVariables.OWNERSHIPNUMBERTYPE_NL)
    HexString getOwnershipNumberTypeNl();

    @Annotations.RamGetter(EnumRamVariables.PULSEOUTPUT_MAXVALUEOF_MAXACTIVETIME_INTICKS_L)
    HexString getPulseOutputMaxValueOfMaxActiveTimeInTicksL();

    @Annotations.RamGetter(EnumRamVariables.RADIOCONFIGACTIVATERADIOINFIELDMODE_NL)
    HexString getRadioConfigActivateRadioInFieldModeNl();

    @Annotations.RamGetter(EnumRamVariables.RADIOCONFIGERFFREQENCY_NL)
    HexString getRadioConfigERfFreqencyNl();

    @Annotations.RamGetter(EnumRamVariables.RADIOCONFIGMIOTYRATIO_NL)
    HexString getRadioConfigMiotyRatioNl();

    @Annotations.RamGetter(EnumRamVariables.RADIOCONFIGU8RFCONTROL_NL)
    HexString getRadioConfigU8RfControlNl();

    @Annotations.RamGetter(EnumRamVariables.RADIOCONFIGU8RFFNCPERIOD_NL)
    HexString getRadioConfigU8RfFnCPeriodNl();

    @Annotations.RamGetter(EnumRamVariables.RADIOCONFIGU8RFFNTPERIOD_NL)
    HexString getRadioConfigU8RfFnTPeriodNl();

    @Annotations.RamGetter(EnumRamVariables.RADIOCONFIGU8RFMOBFRAMETYPE_NL)
    HexString getRadioConfigU8RfMobFrameTypeNl();

    @Annotations.RamGetter(EnumRamVariables.RADIOCONFIGU8RFMOBPERIOD_NL)
    HexString getRadioConfigU8RfMobPeriodNl();

    @Annotations.RamGetter(EnumRamVariables.RADIOCONFIGU8RFR4PERIOD_NL)
    HexString getRadioConfigU8RfR4PeriodNl();

    @Annotations.RamGetter(EnumRamVariables.RADIOCONFIGU8RFR4PLUSRATIOMIN_NL)
    HexString getRadioConfigU8RfR4plusRatioMinNl();

    @Annotations.RamGetter(EnumRamVariables.RADIOCONFIGU8RFR4PLUSRATIO_NL)
    HexString getRadioConfigU8RfR4plusRatioNl();

    @Annotations.RamGetter(EnumRamVariables.RADIOTELEGRAMFIXEDNETWORKMBUSRECORDS_NL)
    HexString getRadioTelegramFixedNetworkMbusRecordsNl();

    @Annotations.RamGetter(EnumRamVariables.RADIOTELEGRAMFIXEDNETWORKNUMBEROFENCRYPTEDRECORDS_NL)
    HexString getRadioTelegramFixedNetworkNumberOfEncryptedRecordsNl();

    @Annotations.RamGetter(EnumRamVariables.RADIOTELEGRAMFIXEDNETWORKNUMBEROFNOTENCRYPTEDRECORDS_NL)
    HexString getRadioTelegramFixedNetworkNumberOfNotEncryptedRecordsNl();

    @Annotations.RamGetter(EnumRamVariables.RADIOTELEGRAMMOBILEMBUSRECORDS_NL)
    HexString getRadioTelegramMobileMbusRecordsNl();

    @Annotations.RamGetter(EnumRamVariables.RADIOTELEGRAMMOBILENUMBEROFENCRYPTEDRECORDS_NL)
    HexString getRadioTelegramMobileNumberOfEncryptedRecordsNl();

    @Annotations.RamGetter(EnumRamVariables.RADIOTELEGRAMMOBILENUMBEROFNOTENCRYPTEDRECORDS_NL)
    HexString getRadioTelegramMobileNumberOfNotEncryptedRecordsNl();

    @Annotations.RamGetter(EnumRamVariables.REMAININGBATTERYCAPACITY_NL)
    HexString getRemainingBatteryCapacityNl();

    @Annotations.RamGetter(EnumRamVariables.SELFDISCLOSURE_FLOWRATEQ3_L)
    HexString getSelfDisclosureFlowRateQ3L();

    @Annotations.RamGetter(EnumRamVariables.TEMPERATUREOUTPUTUNIT_NL)
    HexString getTemperatureOutputUnitNl();

    @Annotations.RamGetter(EnumRamVariables.TEMPERATUREPROFILEINDEGREECELSIUS_NL)
    HexString getTemperatureProfileInDegreeCelsiusNl();

    @Annotations.RamGetter(EnumRamVariables.TIMEOFDUEDATEVALUE10_NL)
    HexString getTimeOfDueDateValue10Nl();

    @Annotations.RamGetter(EnumRamVariables.TIMEOFDUEDATEVALUE11_NL)
    HexString getTimeOfDueDateValue11Nl();

    @Annotations.RamGetter(EnumRamVariables.TIMEOFDUEDATEVALUE12_NL)
    HexString getTimeOfDueDateValue12Nl();

    @Annotations.RamGetter(EnumRamVariables.TIMEOFDUEDATEVALUE20_NL)
    HexString getTimeOfDueDateValue20Nl();

    @Annotations.RamGetter(EnumRamVariables.TIMEOFDUEDATEVALUE21_NL)
    HexString getTimeOfDueDateValue21Nl();

    @Annotations.RamGetter(EnumRamVariables.TIMEOFDUEDATEVALUE22_NL)
    HexString getTimeOfDueDateValue22Nl();

    @Annotations.RamGetter(EnumRamVariables.TIMEOFNEXTDUEDATE1_NL)
    HexString getTimeOfNextDueDate1Nl();

    @Annotations.RamGetter(EnumRamVariables.TIMEOFNEXTDUEDATE2_NL)
    HexString getTimeOfNextDueDate2Nl();

    @Annotations.RamGetter(EnumRamVariables.USMEASUREMENTCALIBRATIONFACTORQ3_L)
    HexString getUsMeasurementCalibrationFactorQ3L();

    @Annotations.RamGetter(EnumRamVariables.VIRTUAL_DATETIME)
    HexString getVirtualDateTime();

    @Annotations.RamGetter(EnumRamVariables.VIRTUAL_DEVICE_DATARECORDOUTPUTVOLUMEDECIMALPLACE_NL)
    HexString getVirtualDeviceDataRecordOutputVolumeDecimalPlaceNl();

    @Annotations.RamGetter(EnumRamVariables.VIRTUAL_DEVICE_DATARECORDOUTPUTVOLUMEFLOWDECIMALPLACE_NL)
    HexString getVirtualDeviceDataRecordOutputVolumeFlowDecimalPlaceNl();

    @Annotations.RamGetter(EnumRamVariables.VIRTUAL_DEVICE_DISPLAYMANAGER_LEGALFRAMETYPE_L)
    HexString getVirtualDeviceDisplayManagerLegalFrameTypeL();

    @Annotations.RamGetter(EnumRamVariables.VIRTUAL_DEVICE_FLOWCALCULATION_UNIT_NL)
    HexString getVirtualDeviceFlowCalculationUnitNl();

    @Annotations.RamGetter(EnumRamVariables.VIRTUAL_DEVICE_METER_MODE_AND_OPERATION_L)
    HexString getVirtualDeviceMeterModeAndOperationL();

    @Annotations.RamGetter(EnumRamVariables.VIRTUAL_DEVICE_METER_OPERATION_STORAGE_IS_LOCKED_L)
    HexString getVirtualDeviceMeterOperationStorageIsLockedL();

    @Annotations.RamGetter(EnumRamVariables.VIRTUAL_DEVICE_OUTPUTVOLUMEDECIMALPLACE_L)
    HexString getVirtualDeviceOutputVolumeDecimalPlaceL();

    @Annotations.RamGetter(EnumRamVariables.VIRTUAL_DEVICE_OUTPUTVOLUMEFLOWDECIMALPLACE_NL)
    HexString getVirtualDeviceOutputVolumeFlowDecimalPlaceNl();

    @Annotations.RamGetter(EnumRamVariables.VIRTUAL_DEVICE_VOLUMEDEFINITIONSUNIT_L)
    HexString getVirtualDeviceVolumeDefinitionsUnitL();

    @Annotations.RamGetter(EnumRamVariables.VIRTUAL_DISPLAY_LOOP_CONTENT)
    HexString getVirtualDisplayLoopContent();

    @Annotations.RamGetter(EnumRamVariables.VIRTUAL_LBUS_STATE)
    HexString getVirtualLbusState();

    @Annotations.RamGetter(EnumRamVariables.VIRTUAL_LOG0_ENTRIES_POSSIBLE)
    HexString getVirtualLog0EntriesPossible();

    @Annotations.RamGetter(EnumRamVariables.VIRTUAL_LOG0_INTERVAL)
    HexString getVirtualLog0Interval();

    @Annotations.RamGetter(EnumRamVariables.VIRTUAL_LOG1_DATASELECTOR)
    HexString getVirtualLog1DataSelector();

    @Annotations.RamGetter(EnumRamVariables.VIRTUAL_LOG1_ENTRIES_POSSIBLE)
    HexString getVirtualLog1EntriesPossible();

    @Annotations.RamGetter(EnumRamVariables.VIRTUAL_LOG1_INTERVAL)
    HexString getVirtualLog1Interval();

    @Annotations.RamGetter(EnumRamVariables.VIRTUAL_MEASUREMENT_RATE)
    HexString getVirtualMeasurementRate();

    @Annotations.RamGetter(EnumRamVariables.VIRTUAL_PULSEOUTPUT_BURSTFREQUENCY_1_L)
    HexString getVirtualPulseOutputBurstFrequency1L();

    @Annotations.RamGetter(EnumRamVariables.VIRTUAL_PULSEOUTPUT_BURSTFREQUENCY_2_L)
    HexString getVirtualPulseOutputBurstFrequency2L();

    @Annotations.RamGetter(EnumRamVariables.VIRTUAL_PULSEOUTPUT_ERRORCLASS_1_L)
    HexString getVirtualPulseOutputErrorClass1L();

    @Annotations.RamGetter(EnumRamVariables.VIRTUAL_PULSEOUTPUT_ERRORCLASS_2_L)
    HexString getVirtualPulseOutputErrorClass2L();

    @Annotations.RamGetter(EnumRamVariables.VIRTUAL_PULSEOUTPUT_MINHALFPERIODE_INTICKS_1_L)
    HexString getVirtualPulseOutputMinHalfPeriodeInTicks1L();

    @Annotations.RamGetter(EnumRamVariables.VIRTUAL_PULSEOUTPUT_MINHALFPERIODE_INTICKS_2_L)
    HexString getVirtualPulseOutputMinHalfPeriodeInTicks2L();

    @Annotations.RamGetter(EnumRamVariables.VIRTUAL_TEMPERATUREOUTPUTUNIT_NL)
    HexString getVirtualTemperatureOutputUnitNl();

    @Annotations.RamGetter(EnumRamVariables.VOLUMEDEFINITIONSDECIMALPLACE_L)
    HexString getVolumeDefinitionsDecimalPlaceL();

    @Annotations.RamGetter(EnumRamVariables.VOLUMEDEFINITIONSMETROLOGICALACCUSELECTION_L)
    HexString getVolumeDefinitionsMetrologicalAccuSelectionL();

    @Annotations.RamGetter(EnumRamVariables.VOLUMEDEFINITIONSUNIT_L)
    HexString getVolumeDefinitionsUnitL();

    @Annotations.RamSetter(EnumRamVariables.ADECONFIGBYTE1_NL)
    void setAdeConfigByte1Nl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ADECONFIGBYTE2_NL)
    void setAdeConfigByte2Nl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ADECONFIGBYTE_NL)
    void setAdeConfigByteNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.CURRENTCONSUMPTIONOFCONFIGURATION_NL)
    void setCurrentConsumptionOfConfigurationNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.CUSTOMERSERIALNUMBER_NL)
    void setCustomerSerialNumberNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DATARECORDOUTPUTVOLUMEDECIMALPLACE_NL)
    void setDataRecordOutputVolumeDecimalPlaceNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DAYSINCURRENTCONFIGURATION_NL)
    void setDaysInCurrentConfigurationNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPLAYMANAGERCHOOSENMIDLOOP_L)
    void setDisplayManagerChoosenMIDLoopL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPLAYMANAGER_LEGALFRAMETYPE_L)
    void setDisplayManagerLegalFrameTypeL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DUMMY3_NL)
    void setDummy3Nl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ERRORHANDLINGALARMHISTORICHOLDTIMEINHOURS0_L)
    void setErrorHandlingAlarmHistoricHoldtimeInHours0L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ERRORHANDLINGALARMHISTORICHOLDTIMEINHOURS1_L)
    void setErrorHandlingAlarmHistoricHoldtimeInHours1L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ERRORHANDLINGTHRESHOLDHIGHMEDIUMTEMPERATURE_NL)
    void setErrorHandlingThresholdHighMediumTemperatureNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ERRORHANDLINGUNDERSIZEDMETERTHRESHOLD2S_L)
    void setErrorHandlingUndersizedMeterThreshold2sL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.FLOWCALCULATION_UNIT_NL)
    void setFlowCalculationUnitNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.FLOWERRORSCONFIGERRORCOUNTSETTINGERROR0_NL)
    void setFlowErrorsConfigErrorCountSettingError0Nl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.FLOWERRORSCONFIGERRORCOUNTSETTINGERROR1_NL)
    void setFlowErrorsConfigErrorCountSettingError1Nl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.FLOWERRORSCONFIGERRORCOUNTSETTINGERROR2_NL)
    void setFlowErrorsConfigErrorCountSettingError2Nl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.FLOWERRORSCONFIGTHRESHOLD0_NL)
    void setFlowErrorsConfigThreshold0Nl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.FLOWERRORSCONFIGTHRESHOLD1_NL)
    void setFlowErrorsConfigThreshold1Nl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.FLOWERRORSCONFIGTHRESHOLD2_NL)
    void setFlowErrorsConfigThreshold2Nl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.FLOWERRORSCONFIGTHRESHOLD_NL)
    void setFlowErrorsConfigThresholdNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LIFETIMECALCULATION_ENDOFLIFEDATE_L)
    void setLifetimeCalculationEndOfLifeDateL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LIFETIMECALCULATION_ENDOFLIFEDAYS_L)
    void setLifetimeCalculationEndOfLifeDaysL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LIFETIME_ENDOFLIFEDATE_ASCII_NL)
    void setLifetimeEndOfLifeDateAsciiNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.MBUSPRIMARYADDRESS_NL)
    void setMBusPrimaryAddressNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.MBUSCUSTOMERTELEGRAMDATARECORDS_NL)
    void setMbusCustomerTelegramDataRecordsNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.MBUSCUSTOMERTELEGRAMMBUSRECORDSLENGTH_NL)
    void setMbusCustomerTelegramMbusRecordsLengthNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.OUTPUTVOLUMEDECIMALPLACE_L)
    void setOutputVolumeDecimalPlaceL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.OUTPUTVOLUMEFLOWDECIMALPLACE_NL)
    void setOutputVolumeFlowDecimalPlaceNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.OWNERSHIPNUMBERASCIILENGTH_NL)
    void setOwnershipNumberASCIILengthNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.OWNERSHIPNUMBER_NL)
    void setOwnershipNumberNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.OWNERSHIPNUMBERTYPE_NL)
    void setOwnershipNumberTypeNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOCONFIGACTIVATERADIOINFIELDMODE_NL)
    void setRadioConfigActivateRadioInFieldModeNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOCONFIGMIOTYRATIO_NL)
    void setRadioConfigMiotyRatioNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOCONFIGU8RFCONTROL_NL)
    void setRadioConfigU8RfControlNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOCONFIGU8RFMOBFRAMETYPE_NL)
    void setRadioConfigU8RfMobFrameTypeNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOCONFIGU8RFMOBPERIOD_NL)
    void setRadioConfigU8RfMobPeriodNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOCONFIGU8RFR4PERIOD_NL)
    void setRadioConfigU8RfR4PeriodNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOCONFIGU8RFR4PLUSRATIO_NL)
    void setRadioConfigU8RfR4plusRatioNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOTELEGRAMFIXEDNETWORKMBUSRECORDS_NL)
    void setRadioTelegramFixedNetworkMbusRecordsNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOTELEGRAMFIXEDNETWORKNUMBEROFENCRYPTEDRECORDS_NL)
    void setRadioTelegramFixedNetworkNumberOfEncryptedRecordsNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOTELEGRAMFIXEDNETWORKNUMBEROFNOTENCRYPTEDRECORDS_NL)
    void setRadioTelegramFixedNetworkNumberOfNotEncryptedRecordsNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOTELEGRAMMOBILEMBUSRECORDS_NL)
    void setRadioTelegramMobileMbusRecordsNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOTELEGRAMMOBILENUMBEROFENCRYPTEDRECORDS_NL)
    void setRadioTelegramMobileNumberOfEncryptedRecordsNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOTELEGRAMMOBILENUMBEROFNOTENCRYPTEDRECORDS_NL)
    void setRadioTelegramMobileNumberOfNotEncryptedRecordsNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.REMAININGBATTERYCAPACITY_NL)
    void setRemainingBatteryCapacityNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.TIMEOFNEXTDUEDATE1_NL)
    void setTimeOfNextDueDate1Nl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.TIMEOFNEXTDUEDATE2_NL)
    void setTimeOfNextDueDate2Nl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.USMEASUREMENTCALIBRATIONFACTORQ3_L)
    void setUsMeasurementCalibrationFactorQ3L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_DATETIME)
    void setVirtualDateTime(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_DEVICE_DATARECORDOUTPUTVOLUMEDECIMALPLACE_NL)
    void setVirtualDeviceDataRecordOutputVolumeDecimalPlaceNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_DEVICE_DATARECORDOUTPUTVOLUMEFLOWDECIMALPLACE_NL)
    void setVirtualDeviceDataRecordOutputVolumeFlowDecimalPlaceNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_DEVICE_DISPLAYMANAGER_LEGALFRAMETYPE_L)
    void setVirtualDeviceDisplayManagerLegalFrameTypeL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_DEVICE_FLOWCALCULATION_UNIT_NL)
    void setVirtualDeviceFlowCalculationUnitNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_DEVICE_METER_MODE_AND_OPERATION_L)
    void setVirtualDeviceMeterModeAndOperationL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_DEVICE_METER_OPERATION_STORAGE_IS_LOCKED_L)
    void setVirtualDeviceMeterOperationStorageIsLockedL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_DEVICE_OUTPUTVOLUMEDECIMALPLACE_L)
    void setVirtualDeviceOutputVolumeDecimalPlaceL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_DEVICE_OUTPUTVOLUMEFLOWDECIMALPLACE_NL)
    void setVirtualDeviceOutputVolumeFlowDecimalPlaceNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_DEVICE_VOLUMEDEFINITIONSUNIT_L)
    void setVirtualDeviceVolumeDefinitionsUnitL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_DISPLAY_COMPLETE_CONTENT)
    void setVirtualDisplayCompleteContent(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_DISPLAY_LOOP_CONTENT)
    void setVirtualDisplayLoopContent(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_LBUS_STATE)
    void setVirtualLbusState(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_LOG0_CONFIGURATION)
    void setVirtualLog0Configuration(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_LOG0_INTERVAL)
    void setVirtualLog0Interval(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_LOG1_CONFIGURATION)
    void setVirtualLog1Configuration(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_LOG1_DATASELECTOR)
    void setVirtualLog1DataSelector(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_LOG1_INTERVAL)
    void setVirtualLog1Interval(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_MEASUREMENT_RATE)
    void setVirtualMeasurementRate(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_PULSEOUTPUT_BURSTFREQUENCY_1_L)
    void setVirtualPulseOutputBurstFrequency1L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_PULSEOUTPUT_BURSTFREQUENCY_2_L)
    void setVirtualPulseOutputBurstFrequency2L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_PULSEOUTPUT_CHANNELTYPE_1_L)
    void setVirtualPulseOutputChannelType1L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_PULSEOUTPUT_CHANNELTYPE_2_L)
    void setVirtualPulseOutputChannelType2L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_PULSEOUTPUT_ERRORCLASS_1_L)
    void setVirtualPulseOutputErrorClass1L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_PULSEOUTPUT_ERRORCLASS_2_L)
    void setVirtualPulseOutputErrorClass2L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_PULSEOUTPUT_ERRORMASK_1_L)
    void setVirtualPulseOutputErrorMask1L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_PULSEOUTPUT_ERRORMASK_2_L)
    void setVirtualPulseOutputErrorMask2L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_PULSEOUTPUT_MAXACTIVETIME_INTICKS_1_L)
    void setVirtualPulseOutputMaxActiveTimeInTicks1L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_PULSEOUTPUT_MAXACTIVETIME_INTICKS_2_L)
    void setVirtualPulseOutputMaxActiveTimeInTicks2L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_PULSEOUTPUT_MINHALFPERIODE_INTICKS_1_L)
    void setVirtualPulseOutputMinHalfPeriodeInTicks1L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_PULSEOUTPUT_MINHALFPERIODE_INTICKS_2_L)
    void setVirtualPulseOutputMinHalfPeriodeInTicks2L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_PULSEOUTPUT_PULSEVALUE_1_L)
    void setVirtualPulseOutputPulseValue1L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_PULSEOUTPUT_PULSEVALUE_2_L)
    void setVirtualPulseOutputPulseValue2L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VIRTUAL_TEMPERATUREOUTPUTUNIT_NL)
    void setVirtualTemperatureOutputUnitNl(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VOLUMEDEFINITIONSMETROLOGICALACCUSELECTION_L)
    void setVolumeDefinitionsMetrologicalAccuSelectionL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VOLUMEDEFINITIONSUNIT_L)
    void setVolumeDefinitionsUnitL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.VOLUMETESTOPTICALPULSEVALUE_NL)
    void setVolumeTestOpticalPulseValueNl(HexString value);
}
