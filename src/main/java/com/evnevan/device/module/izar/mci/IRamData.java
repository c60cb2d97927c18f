/*
 * Gives typed read and write access to named device RAM variables, each exchanged as a HexString
 * rather than a number. Each method carries either a RamGetter or a RamSetter annotation naming
 * one EnumRamVariables constant, and each constant here appears on one getter and one setter, so
 * each variable is reached through a matching pair. The interface extends IGenericRamData
 * parameterised with the same enum, so code holding only the generic type still works with these
 * constants. The interface declares no bodies and no state, and nothing in it requires one call to
 * come before another; the annotation constant is the only link between a method and its variable.
 */
package com.evnevan.device.module.izar.mci;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

/**
 * This interface summarizes all ram getter/setter methods
 */
public interface IRamData extends IGenericRamData<EnumRamVariables> {

   // ********* Volume data ************* //

   @Annotations.RamGetter(EnumRamVariables.FORWARD_INDEX_IN_PULSES)
   HexString getForwardIndexInPulses();

   /**
    * The setter names the same constant as the getter just above it, and that shared constant is
    * the only thing tying the two methods to one variable. When renaming or moving either method,
    * keep both annotations in step, or the getter and setter will point at different entries.
    */
   @Annotations.RamSetter(EnumRamVariables.FORWARD_INDEX_IN_PULSES)
   void setForwardIndexInPulses(HexString value);

   /**
    * The forward and backward pulse indexes are separate variables with their own pairs, so
    * writing one never changes the other through this interface.
    */
   @Annotations.RamGetter(EnumRamVariables.BACKWARD_INDEX_IN_PULSES)
   HexString getBackwardIndexInPulses();

   @Annotations.RamSetter(EnumRamVariables.BACKWARD_INDEX_IN_PULSES)
   void setBackwardIndexInPulses(HexString value);

   /**
    * Volume data is split into separate DIF, VIF and value variables, each bound to its own
    * constant. Changing one of them through its setter leaves the other two as they were, so
    * writing a whole volume record here takes three setter calls.
    */
   @Annotations.RamGetter(EnumRamVariables.VOLUME_DIF)
   HexString getVolumeDIF();

   @Annotations.RamSetter(EnumRamVariables.VOLUME_DIF)
   void setVolumeDIF(HexString value);

   @Annotations.RamGetter(EnumRamVariables.VOLUME_VIF)
   HexString getVolumeVIF();

   @Annotations.RamSetter(EnumRamVariables.VOLUME_VIF)
   void setVolumeVIF(HexString value);

   /**
    * The value is passed as a raw HexString with no numeric type, so any decoding, scaling or unit
    * handling has to happen in the caller.
    */
   @Annotations.RamGetter(EnumRamVariables.VOLUME_VALUE)
   HexString getVolumeValue();

   @Annotations.RamSetter(EnumRamVariables.VOLUME_VALUE)
   void setVolumeValue(HexString value);

   /**
    * The backward volume group repeats the forward DIF, VIF and value layout under its own three
    * constants. Forward and backward records are therefore written independently of each other.
    */
   @Annotations.RamGetter(EnumRamVariables.BACKWARD_VOLUME_DIF)
   HexString getBackwardVolumeDIF();

   @Annotations.RamSetter(EnumRamVariables.BACKWARD_VOLUME_DIF)
   void setBackwardVolumeDIF(HexString value);

   @Annotations.RamGetter(EnumRamVariables.BACKWARD_VOLUME_VIF)
   HexString getBackwardVolumeVIF();

   @Annotations.RamSetter(EnumRamVariables.BACKWARD_VOLUME_VIF)
   void setBackwardVolumeVIF(HexString value);

   @Annotations.RamGetter(EnumRamVariables.BACKWARD_VOLUME_VALUE)
   HexString getBackwardVolumeValue();

   @Annotations.RamSetter(EnumRamVariables.BACKWARD_VOLUME_VALUE)
   void setBackwardVolumeValue(HexString value);

   /**
    * The instant forward and instant backward values each have only a value variable, with no DIF
    * or VIF constants of their own in this interface.
    */
   @Annotations.RamGetter(EnumRamVariables.INSTANT_FORWARD_VOLUME_VALUE)
   HexString getInstantForwardVolumeValue();

   @Annotations.RamSetter(EnumRamVariables.INSTANT_FORWARD_VOLUME_VALUE)
   void setInstantForwardVolumeValue(HexString value);

   @Annotations.RamGetter(EnumRamVariables.INSTANT_BACKWARD_VOLUME_VALUE)
   HexString getInstantBackwardVolumeValue();

   @Annotations.RamSetter(EnumRamVariables.INSTANT_BACKWARD_VOLUME_VALUE)
   void setInstantBackwardVolumeValue(HexString value);

   /**
    * Only a VIF variable is declared for pulse weight; this interface has no matching DIF or value
    * constant for it.
    */
   @Annotations.RamGetter(EnumRamVariables.PULSE_WEIGHT_VIF)
   HexString getPulseWeightVIF();

   @Annotations.RamSetter(EnumRamVariables.PULSE_WEIGHT_VIF)
   void setPulseWeightVIF(HexString value);

   /**
    * The numerator and denominator are separate variables with separate setters, and no method
    * here updates both at once. A caller that changes one must decide for itself whether the other
    * needs changing too.
    */
   @Annotations.RamGetter(EnumRamVariables.NUMERATOR)
   HexString getNumerator();

   @Annotations.RamSetter(EnumRamVariables.NUMERATOR)
   void setNumerator(HexString value);

   @Annotations.RamGetter(EnumRamVariables.DENOMINATOR)
   HexString getDenominator();

   @Annotations.RamSetter(EnumRamVariables.DENOMINATOR)
   void setDenominator(HexString value);

   /**
    * The counter index has its own constant, COUNTER_INDEX, distinct from the forward and backward
    * pulse index constants above, so these methods are not aliases of those pairs.
    */
   @Annotations.RamGetter(EnumRamVariables.COUNTER_INDEX)
   HexString getCounterIndex();

   @Annotations.RamSetter(EnumRamVariables.COUNTER_INDEX)
   void setCounterIndex(HexString value);

   /**
    * The medium is stored as a single HexString variable, with no separate DIF or VIF constants.
    */
   @Annotations.RamGetter(EnumRamVariables.MBUS_MEDIUM)
   HexString getMBusMedium();

   @Annotations.RamSetter(EnumRamVariables.MBUS_MEDIUM)
   void setMBusMedium(HexString value);

   /**
    * The fabrication number follows the same three-part layout as the volume fields, with DIF, VIF
    * and value each bound to their own constant.
    */
   @Annotations.RamGetter(EnumRamVariables.FABRICATION_NUMBER_DIF)
   HexString getFabricationNumberDIF();

   @Annotations.RamSetter(EnumRamVariables.FABRICATION_NUMBER_DIF)
   void setFabricationNumberDIF(HexString value);

   @Annotations.RamGetter(EnumRamVariables.FABRICATION_NUMBER_VIF)
   HexString getFabricationNumberVIF();

   @Annotations.RamSetter(EnumRamVariables.FABRICATION_NUMBER_VIF)
   void setFabricationNumberVIF(HexString value);

   @Annotations.RamGetter(EnumRamVariables.FABRICATION_NUMBER)
   HexString getFabricationNumber();

   @Annotations.RamSetter(EnumRamVariables.FABRICATION_NUMBER)
   void setFabricationNumber(HexString value);

   /**
    * Firmware version data is held in five variables: DIF, VIF, and main, sub and patch parts.
    * Setting one part through its setter leaves the other four unchanged.
    */
   @Annotations.RamGetter(EnumRamVariables.FW_VERSION_DIF)
   HexString getFWVersionDIF();

   @Annotations.RamSetter(EnumRamVariables.FW_VERSION_DIF)
   void setFWVersionDIF(HexString value);

   @Annotations.RamGetter(EnumRamVariables.FW_VERSION_VIF)
   HexString getFWVersionVIF();

   @Annotations.RamSetter(EnumRamVariables.FW_VERSION_VIF)
   void setFWVersionVIF(HexString value);

   /**
    * Main, sub and patch are separate HexString variables rather than one composed value, so the
    * parts are combined or compared outside this interface.
    */
   @Annotations.RamGetter(EnumRamVariables.FW_VERSION_MAIN)
   HexString getFWVersionMain();

   @Annotations.RamSetter(EnumRamVariables.FW_VERSION_MAIN)
   void setFWVersionMain(HexString value);

   @Annotations.RamGetter(EnumRamVariables.FW_VERSION_SUB)
   HexString getFWVersionSub();

   @Annotations.RamSetter(EnumRamVariables.FW_VERSION_SUB)
   void setFWVersionSub(HexString value);

   @Annotations.RamGetter(EnumRamVariables.FW_VERSION_PATCH)
   HexString getFWVersionPatch();

   @Annotations.RamSetter(EnumRamVariables.FW_VERSION_PATCH)
   void setFWVersionPatch(HexString value);

   /**
    * Hardware version data mirrors the firmware layout, with five constants for DIF, VIF, main,
    * sub and patch, each written on its own.
    */
   @Annotations.RamGetter(EnumRamVariables.HW_VERSION_DIF)
   HexString getHWVersionDIF();

   @Annotations.RamSetter(EnumRamVariables.HW_VERSION_DIF)
   void setHWVersionDIF(HexString value);

   @Annotations.RamGetter(EnumRamVariables.HW_VERSION_VIF)
   HexString getHWVersionVIF();

   @Annotations.RamSetter(EnumRamVariables.HW_VERSION_VIF)
   void setHWVersionVIF(HexString value);

   @Annotations.RamGetter(EnumRamVariables.HW_VERSION_MAIN)
   HexString getHWVersionMain();

   @Annotations.RamSetter(EnumRamVariables.HW_VERSION_MAIN)
   void setHWVersionMain(HexString value);

   @Annotations.RamGetter(EnumRamVariables.HW_VERSION_SUB)
   HexString getHWVersionSub();

   @Annotations.RamSetter(EnumRamVariables.HW_VERSION_SUB)
   void setHWVersionSub(HexString value);

   @Annotations.RamGetter(EnumRamVariables.HW_VERSION_PATCH)
   HexString getHWVersionPatch();

   @Annotations.RamSetter(EnumRamVariables.HW_VERSION_PATCH)
   void setHWVersionPatch(HexString value);

   /**
    * Model version data uses a single value variable next to its DIF and VIF, unlike the
    * three-part firmware and hardware versions.
    */
   @Annotations.RamGetter(EnumRamVariables.MODEL_VERSION_DIF)
   HexString getModelVersionDIF();

   @Annotations.RamSetter(EnumRamVariables.MODEL_VERSION_DIF)
   void setModelVersionDIF(HexString value);

   @Annotations.RamGetter(EnumRamVariables.MODEL_VERSION_VIF)
   HexString getModelVersionVIF();

   @Annotations.RamSetter(EnumRamVariables.MODEL_VERSION_VIF)
   void setModelVersionVIF(HexString value);

   @Annotations.RamGetter(EnumRamVariables.MODEL_VERSION_VALUE)
   HexString getModelVersionValue();

   @Annotations.RamSetter(EnumRamVariables.MODEL_VERSION_VALUE)
   void setModelVersionValue(HexString value);

   // ********Flowrate data ************* //
   @Annotations.RamGetter(EnumRamVariables.FLOWRATE_MAX_VALUE)
   HexString getFlowrateMaxValue();

   /**
    * The maximum, minimum and average flow rates are three separate variables, and no method here
    * keeps them consistent with one another.
    */
   @Annotations.RamSetter(EnumRamVariables.FLOWRATE_MAX_VALUE)
   void setFlowrateMaxValue(HexString value);

   @Annotations.RamGetter(EnumRamVariables.FLOWRATE_MIN_VALUE)
   HexString getFlowrateMinValue();

   @Annotations.RamSetter(EnumRamVariables.FLOWRATE_MIN_VALUE)
   void setFlowrateMinValue(HexString value);

   @Annotations.RamGetter(EnumRamVariables.FLOWRATE_AVG_VALUE)
   HexString getFlowrateAvgValue();

   @Annotations.RamSetter(EnumRamVariables.FLOWRATE_AVG_VALUE)
   void setFlowrateAvgValue(HexString value);

   /**
    * The base time group follows the DIF, VIF and value layout, each part bound to its own
    * constant.
    */
   @Annotations.RamGetter(EnumRamVariables.BASE_TIME_DIF)
   HexString getBaseTimeDIF();

   @Annotations.RamSetter(EnumRamVariables.BASE_TIME_DIF)
   void setBaseTimeDIF(HexString value);

   @Annotations.RamGetter(EnumRamVariables.BASE_TIME_VIF)
   HexString getBaseTimeVIF();

   @Annotations.RamSetter(EnumRamVariables.BASE_TIME_VIF)
   void setBaseTimeVIF(HexString value);

   @Annotations.RamGetter(EnumRamVariables.BASE_TIME_VALUE)
   HexString getBaseTimeValue();

   @Annotations.RamSetter(EnumRamVariables.BASE_TIME_VALUE)
   void setBaseTimeValue(HexString value);

   /**
    * The integration period is a standalone variable with no DIF or VIF constant declared beside
    * it.
    */
   @Annotations.RamGetter(EnumRamVariables.FLOWRATE_INTEGRATION_PERIOD)
   HexString getFlowrateIntegrationPeriod();

   @Annotations.RamSetter(EnumRamVariables.FLOWRATE_INTEGRATION_PERIOD)
   void setFlowrateIntegrationPeriod(HexString value);

   // ********Storage Description data ************* //
   @Annotations.RamGetter(EnumRamVariables.STORAGE_DESCRIPTION_DIF)
   HexString getStorageDescriptionDIF();

   /**
    * Storage description data spans five variables: DIF, VIF, LVAR, and a space control and space
    * value. Each part is read and written on its own.
    */
   @Annotations.RamSetter(EnumRamVariables.STORAGE_DESCRIPTION_DIF)
   void setStorageDescriptionDIF(HexString value);

   @Annotations.RamGetter(EnumRamVariables.STORAGE_DESCRIPTION_VIF)
   HexString getStorageDescriptionVIF();

   @Annotations.RamSetter(EnumRamVariables.STORAGE_DESCRIPTION_VIF)
   void setStorageDescriptionVIF(HexString value);

   /**
    * LVAR is kept as its own HexString variable, separate from the DIF and VIF, so writing it
    * alone does not touch either of them.
    */
   @Annotations.RamGetter(EnumRamVariables.STORAGE_DESCRIPTION_LVAR)
   HexString getStorageDescriptionLVAR();

   @Annotations.RamSetter(EnumRamVariables.STORAGE_DESCRIPTION_LVAR)
   void setStorageDescriptionLVAR(HexString value);

   @Annotations.RamGetter(EnumRamVariables.STORAGE_DESCRIPTION_SPACE_CONTROL)
   HexString getStorageDescriptionSpaceControl();

   @Annotations.RamSetter(EnumRamVariables.STORAGE_DESCRIPTION_SPACE_CONTROL)
   void setStorageDescriptionSpaceControl(HexString value);

   @Annotations.RamGetter(EnumRamVariables.STORAGE_DESCRIPTION_SPACE_VALUE)
   HexString getStorageDescriptionSpaceValue();

   @Annotations.RamSetter(EnumRamVariables.STORAGE_DESCRIPTION_SPACE_VALUE)
   void setStorageDescriptionSpaceValue(HexString value);

   // ********Historical data ********* //
   @Annotations.RamGetter(EnumRamVariables.HISTORICAL_DATA)
   HexString getHistoricalData();

   /**
    * Historical data is one variable holding a single HexString, unlike the split layouts used
    * elsewhere. Any record structure inside it is therefore handled entirely by callers.
    */
   @Annotations.RamSetter(EnumRamVariables.HISTORICAL_DATA)
   void setHistoricalData(HexString value);

   // ******* General data ********* //

   @Annotations.RamGetter(EnumRamVariables.CURRENT_DATE_DIF)
   HexString getCurrentDateDIF();

   /**
    * The current date uses the DIF, VIF and value layout, with each of the three written through
    * its own setter.
    */
   @Annotations.RamSetter(EnumRamVariables.CURRENT_DATE_DIF)
   void setCurrentDateDIF(HexString value);

   @Annotations.RamGetter(EnumRamVariables.CURRENT_DATE_VIF)
   HexString getCurrentDateVIF();

   @Annotations.RamSetter(EnumRamVariables.CURRENT_DATE_VIF)
   void setCurrentDateVIF(HexString value);

   @Annotations.RamGetter(EnumRamVariables.CURRENT_DATE_VALUE)
   HexString getCurrentDateValue();

   @Annotations.RamSetter(EnumRamVariables.CURRENT_DATE_VALUE)
   void setCurrentDateValue(HexString value);

   /**
    * The doubled word in these names comes straight from the constants DUE_DATE_DATE_DIF,
    * DUE_DATE_DATE_VIF and DUE_DATE_DATE_VALUE, and each is a distinct variable.
    */
   @Annotations.RamGetter(EnumRamVariables.DUE_DATE_DATE_DIF)
   HexString getDueDateDateDIF();

   @Annotations.RamSetter(EnumRamVariables.DUE_DATE_DATE_DIF)
   void setDueDateDateDIF(HexString value);

   @Annotations.RamGetter(EnumRamVariables.DUE_DATE_DATE_VIF)
   HexString getDueDateDateVIF();

   @Annotations.RamSetter(EnumRamVariables.DUE_DATE_DATE_VIF)
   void setDueDateDateVIF(HexString value);

   @Annotations.RamGetter(EnumRamVariables.DUE_DATE_DATE_VALUE)
   HexString getDueDateDateValue();

   @Annotations.RamSetter(EnumRamVariables.DUE_DATE_DATE_VALUE)
   void setDueDateDateValue(HexString value);

   /**
    * The due-date time has only a value variable here, with no DIF or VIF constants of its own.
    */
   @Annotations.RamGetter(EnumRamVariables.DUE_DATE_TIME)
   HexString getDueDateTime();

   @Annotations.RamSetter(EnumRamVariables.DUE_DATE_TIME)
   void setDueDateTime(HexString value);

   /**
    * The due-date volume is a further DIF, VIF and value triple, bound to constants separate from
    * the current volume group.
    */
   @Annotations.RamGetter(EnumRamVariables.DUE_DATE_VOLUME_DIF)
   HexString getDueDateVolumeDIF();

   @Annotations.RamSetter(EnumRamVariables.DUE_DATE_VOLUME_DIF)
   void setDueDateVolumeDIF(HexString value);

   @Annotations.RamGetter(EnumRamVariables.DUE_DATE_VOLUME_VIF)
   HexString getDueDateVolumeVIF();

   @Annotations.RamSetter(EnumRamVariables.DUE_DATE_VOLUME_VIF)
   void setDueDateVolumeVIF(HexString value);

   @Annotations.RamGetter(EnumRamVariables.DUE_DATE_VOLUME_VALUE)
   HexString getDueDateVolumeValue();

   @Annotations.RamSetter(EnumRamVariables.DUE_DATE_VOLUME_VALUE)
   void setDueDateVolumeValue(HexString value);

   /**
    * getDueDate is bound to DUE_DATE, a constant distinct from DUE_DATE_DATE_VALUE, so the two
    * methods read different variables even though their names overlap.
    */
   @Annotations.RamGetter(EnumRamVariables.DUE_DATE)
   HexString getDueDate();

   @Annotations.RamSetter(EnumRamVariables.DUE_DATE)
   void setDueDate(HexString value);

   /**
    * The primary and secondary addresses are separate variables, and writing one leaves the other
    * untouched through this interface.
    */
   @Annotations.RamGetter(EnumRamVariables.PRIMARY_ADDRESS)
   HexString getPrimaryAddress();

   @Annotations.RamSetter(EnumRamVariables.PRIMARY_ADDRESS)
   void setPrimaryAddress(HexString value);

   @Annotations.RamGetter(EnumRamVariables.SECONDARY_ADDRESS)
   HexString getSecondaryAddress();

   @Annotations.RamSetter(EnumRamVariables.SECONDARY_ADDRESS)
   void setSecondaryAddress(HexString value);

   // ************************Alarm data ******************************//

   @Annotations.RamGetter(EnumRamVariables.ALARM_SETTINGS)
   HexString getAlarmSettings();

   /**
    * Alarm settings are a single HexString variable, so any flags or fields inside it are
    * interpreted outside this interface.
    */
   @Annotations.RamSetter(EnumRamVariables.ALARM_SETTINGS)
   void setAlarmSettings(HexString value);

   /**
    * Errors use the DIF, VIF and value layout, each part bound to its own constant.
    */
   @Annotations.RamGetter(EnumRamVariables.ERRORS_DIF)
   HexString getErrorsDIF();

   @Annotations.RamSetter(EnumRamVariables.ERRORS_DIF)
   void setErrorsDIF(HexString value);

   @Annotations.RamGetter(EnumRamVariables.ERRORS_VIF)
   HexString getErrorsVIF();

   @Annotations.RamSetter(EnumRamVariables.ERRORS_VIF)
   void setErrorsVIF(HexString value);

   @Annotations.RamGetter(EnumRamVariables.ERRORS_VALUE)
   HexString getErrorsValue();

   @Annotations.RamSetter(EnumRamVariables.ERRORS_VALUE)
   void setErrorsValue(HexString value);

   /**
    * Battery lifetime has only a value variable, with no DIF or VIF constants declared for it.
    */
   @Annotations.RamGetter(EnumRamVariables.BATTERY_LIFETIME_VALUE)
   HexString getBatteryLifetimeValue();

   @Annotations.RamSetter(EnumRamVariables.BATTERY_LIFETIME_VALUE)
   void setBatteryLifetimeValue(HexString value);

   /**
    * The unit in these method names is taken from the constant names (days, minutes or pulses).
    * This interface itself does no conversion, so the HexString carries whatever the variable
    * holds.
    */
   @Annotations.RamGetter(EnumRamVariables.ALARM_DURATION_DAYS)
   HexString getAlarmDurationDays();

   @Annotations.RamSetter(EnumRamVariables.ALARM_DURATION_DAYS)
   void setAlarmDurationDays(HexString value);

   @Annotations.RamGetter(EnumRamVariables.LEAKAGE_THRESHOLD_MINUTES)
   HexString getLeakageThresholdMinutes();

   @Annotations.RamSetter(EnumRamVariables.LEAKAGE_THRESHOLD_MINUTES)
   void setLeakageThresholdMinutes(HexString value);

   @Annotations.RamGetter(EnumRamVariables.OVERFLOWRATE_DURATION_MINUTES)
   HexString getOverflowrateDurationMinutes();

   @Annotations.RamSetter(EnumRamVariables.OVERFLOWRATE_DURATION_MINUTES)
   void setOverflowrateDurationMinutes(HexString value);

   /**
    * Unlike its overflow counterpart, UNDERFLOWRATE_DURATION carries no unit suffix, so this
    * interface does not state the unit of this value.
    */
   @Annotations.RamGetter(EnumRamVariables.UNDERFLOWRATE_DURATION)
   HexString getUnderflowrateDuration();

   @Annotations.RamSetter(EnumRamVariables.UNDERFLOWRATE_DURATION)
   void setUnderflowrateDuration(HexString value);

   @Annotations.RamGetter(EnumRamVariables.BACKFLOW_DURATION_PULSES)
   HexString getBackflowDurationPulses();

   @Annotations.RamSetter(EnumRamVariables.BACKFLOW_DURATION_PULSES)
   void setBackflowDurationPulses(HexString value);

   @Annotations.RamGetter(EnumRamVariables.STOPPED_METER_THRESHOLD_DAYS)
   HexString getStoppedMeterThresholdDays();

   @Annotations.RamSetter(EnumRamVariables.STOPPED_METER_THRESHOLD_DAYS)
   void setStoppedMeterThresholdDays(HexString value);

   @Annotations.RamGetter(EnumRamVariables.LEAKAGE_ANALYSIS_DURATION_DAYS)
   HexString getLeakageAnalysisDurationDays();

   @Annotations.RamSetter(EnumRamVariables.LEAKAGE_ANALYSIS_DURATION_DAYS)
   void setLeakageAnalysisDurationDays(HexString value);

   /**
    * The overflow and underflow rates are separate from their duration variables above, and
    * setting a rate leaves its duration unchanged.
    */
   @Annotations.RamGetter(EnumRamVariables.OVERFLOWRATE)
   HexString getOverflowrate();

   @Annotations.RamSetter(EnumRamVariables.OVERFLOWRATE)
   void setOverflowrate(HexString value);

   @Annotations.RamGetter(EnumRamVariables.UNDERFLOWRATE)
   HexString getUnderflowrate();

   @Annotations.RamSetter(EnumRamVariables.UNDERFLOWRATE)
   void setUnderflowrate(HexString value);

   //user password access

   @Annotations.RamGetter(EnumRamVariables.USER_PASSWORD)
   HexString getUserPassword();

   /**
    * The binding to the password variable comes only from the USER_PASSWORD constant in the
    * annotation; the parameter is named param here instead of value like the other setters.
    */
   @Annotations.RamSetter(EnumRamVariables.USER_PASSWORD)
   void setUserPassword(HexString param);

   //### values for parsing of dueDate/* ###//

   @Annotations.RamGetter(EnumRamVariables.DUE_DATE_EC_MULTIPLIER)
   HexString getDueDateECMultiplier();

   /**
    * Each of these five pairs has its own constant, separate from DUE_DATE, so writing DUE_DATE
    * through setDueDate does not update them through this interface.
    */
   @Annotations.RamSetter(EnumRamVariables.DUE_DATE_EC_MULTIPLIER)
   void setDueDateECMultiplier(HexString value);

   @Annotations.RamGetter(EnumRamVariables.DUE_DATE_EC_NUMBER)
   HexString getDueDateECNumber();

   @Annotations.RamSetter(EnumRamVariables.DUE_DATE_EC_NUMBER)
   void setDueDateECNumber(HexString value);

   @Annotations.RamGetter(EnumRamVariables.DUE_DATE_EC_SIZE)
   HexString getDueDateECSize();

   @Annotations.RamSetter(EnumRamVariables.DUE_DATE_EC_SIZE)
   void setDueDateECSize(HexString value);

   /**
    * The unit and the value are separate variables, so changing one through its setter leaves the
    * other as it was.
    */
   @Annotations.RamGetter(EnumRamVariables.DUE_DATE_SC_UNIT)
   HexString getDueDateSCUnit();

   @Annotations.RamSetter(EnumRamVariables.DUE_DATE_SC_UNIT)
   void setDueDateSCUnit(HexString value);

   @Annotations.RamGetter(EnumRamVariables.DUE_DATE_SC_VALUE)
   HexString getDueDateSCValue();

   /**
    * This is the last pair; like every setter here it takes one HexString and returns nothing, so
    * this interface reports no result for a write.
    */
   @Annotations.RamSetter(EnumRamVariables.DUE_DATE_SC_VALUE)
   void setDueDateSCValue(HexString value);


}
