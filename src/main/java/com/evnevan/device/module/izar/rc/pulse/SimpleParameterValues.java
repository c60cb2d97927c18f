/*
 * Fills in the value objects for RC pulse parameters. Each ParameterGetter method takes a value
 * object and sets its value and its read-only, visible, valid or active flags, then returns the
 * same object. The data comes from the injected raw values, RAM data, device runtime data and
 * VtCalculator, all of which must be set before any getter runs. Duration, leak and alarm
 * parameters carry a value only when the calculator reports volume measurement. The datalogging
 * period matches a RAM byte against preset minute intervals.
 */
package com.evnevan.device.module.izar.rc.pulse;

import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;
import com.evnevan.device.module.common.types.SelectableTimeInterval;

import java.util.ArrayList;
import java.util.List;

import javax.measure.Unit;

import tec.uom.se.unit.Units;

/**
 * RC Pulse specific Getter implementation for all parameters.
 * 
 */
public final class SimpleParameterValues {

  /* Injections */
  @Annotations.DeviceInject
  private SimpleRawValues simpleRawValues;

  /**
   * Supplies the runtime data used for the date/time sync flag, the radio module type and the
   * firmware version.
   */
  @Annotations.DeviceInject
  private IDeviceModel deviceModel;

  /**
   * RAM image read for the logging period, the history option and the VIF.
   */
  @Annotations.DeviceInject
  private IRamData ramData;

  /**
   * Decides whether volume-related parameters are active, and supplies the meter count unit.
   */
  @Annotations.DeviceInject
  private VtCalculator<EnumRamVariables> vtCalculator;

  /**
   * Presets in 5-minute steps from 0 to 40; in each one the byte value equals the minute count,
   * and getLoggingPeriod compares it with the RAM byte.
   */
  public static final SelectableTimeInterval<Integer> INTERVAL_0_MINUTES = new SelectableTimeInterval<Integer>(0, Units.MINUTE, 0);
  public static final SelectableTimeInterval<Integer> INTERVAL_5_MINUTES = new SelectableTimeInterval<Integer>(5, Units.MINUTE, 5);
  public static final SelectableTimeInterval<Integer> INTERVAL_10_MINUTES = new SelectableTimeInterval<Integer>(10, Units.MINUTE, 10);
  public static final SelectableTimeInterval<Integer> INTERVAL_15_MINUTES = new SelectableTimeInterval<Integer>(15, Units.MINUTE, 15);
  public static final SelectableTimeInterval<Integer> INTERVAL_20_MINUTES = new SelectableTimeInterval<Integer>(20, Units.MINUTE, 20);
  public static final SelectableTimeInterval<Integer> INTERVAL_25_MINUTES = new SelectableTimeInterval<Integer>(25, Units.MINUTE, 25);
  public static final SelectableTimeInterval<Integer> INTERVAL_30_MINUTES = new SelectableTimeInterval<Integer>(30, Units.MINUTE, 30);
  public static final SelectableTimeInterval<Integer> INTERVAL_35_MINUTES = new SelectableTimeInterval<Integer>(35, Units.MINUTE, 35);
  public static final SelectableTimeInterval<Integer> INTERVAL_40_MINUTES = new SelectableTimeInterval<Integer>(40, Units.MINUTE, 40);

  /**
   * Getting the date - read only when the date is synchronized
   * 
   * @param parameterValueIn parameter value
   * @return the Date
   */
  @Annotations.ParameterGetter(EnumParameters.CURRENT_DATE)
  public IPrimitiveParameterValue getCurrentDate(
      final IPrimitiveParameterValue parameterValueIn) {

    final IPrimitiveParameterValue parameterValue = parameterValueIn;
    // Editable only while the device does not sync date and time; with sync on, the date is
    // read-only.
    parameterValue.setReadOnly(deviceModel.getDeviceRuntimeData().isSyncDateTime());
    parameterValue.setValue(simpleRawValues.getCurrentDate());

    return parameterValue;
  }

  /**
   * Getting the Time- which is for sync date readonly
   * 
   * @param parameterValueIn parameter value
   * @return the Time
   */
  @Annotations.ParameterGetter(EnumParameters.CURRENT_TIME)
  public IPrimitiveParameterValue getCurrentTime(
      final IPrimitiveParameterValue parameterValueIn) {

    final IPrimitiveParameterValue parameterValue = parameterValueIn;
    // Same rule as for the date: read-only while date/time sync is on.
    parameterValue.setReadOnly(deviceModel.getDeviceRuntimeData().isSyncDateTime());
    parameterValue.setValue(simpleRawValues.getCurrentTime());

    return parameterValue;
  }

  /**
   * Retrieving DATALOGGING PERIOD
   * 
   * @param parametervalueIn parameter value
   * @return parameterValue
   */
  @Annotations.ParameterGetter(EnumParameters.DATALOGGING_PERIOD)
  public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getLoggingPeriod(
      final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parametervalueIn) {

    final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parametervalue =
        parametervalueIn;
    final List<SelectableTimeInterval<Integer>> possValues =
        new ArrayList<SelectableTimeInterval<Integer>>();
    possValues.add(INTERVAL_0_MINUTES);
    possValues.add(INTERVAL_5_MINUTES);
    possValues.add(INTERVAL_10_MINUTES);
    possValues.add(INTERVAL_15_MINUTES);
    possValues.add(INTERVAL_20_MINUTES);
    possValues.add(INTERVAL_25_MINUTES);
    possValues.add(INTERVAL_30_MINUTES);
    possValues.add(INTERVAL_35_MINUTES);
    possValues.add(INTERVAL_40_MINUTES);
    // Appends the presets to the list the value object already holds rather than replacing it.
    parametervalue.getPossibleValues().addAll(possValues);

    final int byteValue = ramData.getDataloggingPeriod().getTypeC(false).intValue();
    SelectableTimeInterval<Integer> selection = null;

    // The first entry with an equal byte value wins; for example, byte 15 selects
    // INTERVAL_15_MINUTES.
    for (final SelectableTimeInterval<Integer> nextInterval : parametervalue.getPossibleValues()) {
      if (nextInterval.getByteValue().intValue() == byteValue) {
        selection = nextInterval;
        break;
      }
    }

    /* Unlisted value within 0..40 minutes is added as a custom interval */
    if (selection == null) {
      // For example, byte 12 matches no preset but lies within 0..40, so a 12-minute interval is
      // built and appended; byte 45 throws ParameterUnknownValueException carrying 45.
      if (byteValue >= 0 && byteValue <= 40) {
        selection =
            new SelectableTimeInterval<Integer>(byteValue, Units.MINUTE, byteValue);
        parametervalue.getPossibleValues().add(selection);
      } else {
        throw new ParameterUnknownValueException(Integer.valueOf(byteValue));
      }
    }
    parametervalue.setSelection(selection);

    return parametervalue;
  }

  /**
   * Getting Overflow duration as primitivevalue
   * 
   * @param parameterValueIn parameter value
   * @return duration
   */
  @Annotations.ParameterGetter(EnumParameters.OVERFLOW_DURATION)
  public IPrimitiveParameterValue getOverflowDuration(
      final IPrimitiveParameterValue parameterValueIn) {

    final IPrimitiveParameterValue parameterValue = parameterValueIn;

    // Only for volume measurement is the value read and the parameter active; otherwise it is made
    // inactive and no value is set.
    if (vtCalculator.isVolumeMeasurement()) {
      parameterValue.setActive(true);
      parameterValue.setValue(simpleRawValues.getOverflowDuration());
    } else {
      parameterValue.setActive(false);
    }
    return parameterValue;
  }

  /**
   * Getting Underflow duration as primitivevalue
   * 
   * @param parameterValueIn parameter value
   * @return duration
   */
  @Annotations.ParameterGetter(EnumParameters.UNDERFLOW_DURATION)
  public IPrimitiveParameterValue getUnderflowDuration(
      final IPrimitiveParameterValue parameterValueIn) {

    final IPrimitiveParameterValue parameterValue = parameterValueIn;

    // Same gating on volume measurement as for overflow duration.
    if (vtCalculator.isVolumeMeasurement()) {
      parameterValue.setActive(true);
      parameterValue.setValue(simpleRawValues.getUnderflowDuration());
    } else {
      parameterValue.setActive(false);
    }
    return parameterValue;
  }

  /**
   * Getting Blocked duration = backwards duration as primitivevalue
   * 
   * @param parameterValueIn parameter value
   * @return duration
   */
  @Annotations.ParameterGetter(EnumParameters.BLOCKED_DURATION)
  public IPrimitiveParameterValue getBlockedDuration(
      final IPrimitiveParameterValue parameterValueIn) {

    final IPrimitiveParameterValue parameterValue = parameterValueIn;

    // Same gating on volume measurement; the raw value read is the blocked duration.
    if (vtCalculator.isVolumeMeasurement()) {
      parameterValue.setActive(true);
      parameterValue.setValue(simpleRawValues.getBlockedDuration());
    } else {
      parameterValue.setActive(false);
    }

    return parameterValue;
  }

  /**
   * Getting Leak rate as primitivevalue
   * 
   * @param parameterValueIn parameter value
   * @return leakrate
   */
  @Annotations.ParameterGetter(EnumParameters.LEAK_RATE)
  public IPrimitiveParameterValue getLeakRate(
      final IPrimitiveParameterValue parameterValueIn) {

    final IPrimitiveParameterValue parameterValue = parameterValueIn;

    // Same gating on volume measurement for the leak rate.
    if (vtCalculator.isVolumeMeasurement()) {
      parameterValue.setActive(true);
      parameterValue.setValue(simpleRawValues.getLeakRate());
    } else {
      parameterValue.setActive(false);
    }
    return parameterValue;
  }

  /**
   * Getting LeakDuration as primitivevalue
   * 
   * @param parameterValueIn parameter value
   * @return leakduration
   */
  @Annotations.ParameterGetter(EnumParameters.LEAK_DURATION)
  public IPrimitiveParameterValue getLeakDuration(
      final IPrimitiveParameterValue parameterValueIn) {

    final IPrimitiveParameterValue parameterValue = parameterValueIn;

    // Same gating on volume measurement for the leak duration.
    if (vtCalculator.isVolumeMeasurement()) {
      parameterValue.setActive(true);
      parameterValue.setValue(simpleRawValues.getLeakDuration());
    } else {
      parameterValue.setActive(false);
    }

    return parameterValue;
  }

  /**
   * Getting Alarm time out as primitivevalue
   * 
   * @param parameterValueIn parameter value
   * @return alarmhold time out
   */
  @Annotations.ParameterGetter(EnumParameters.ALARM_HOLD_TIME)
  public IPrimitiveParameterValue getAlarmHoldTime(
      final IPrimitiveParameterValue parameterValueIn) {

    final IPrimitiveParameterValue parameterValue = parameterValueIn;

    // Same gating on volume measurement for the alarm hold time.
    if (vtCalculator.isVolumeMeasurement()) {
      parameterValue.setActive(true);
      parameterValue.setValue(simpleRawValues.getAlarmHoldTime());
    } else {
      parameterValue.setActive(false);
    }
    return parameterValue;
  }
  
  
  /**
   * Retrieving history parameter
   * 
   * @param parametervalueIn parameter value
   * @return parameterValue
   */
  @Annotations.ParameterGetter(EnumParameters.HISTORY)
  public IPrimitiveParameterValue getHistory(
      final IPrimitiveParameterValue parametervalueIn) {
    
    final IPrimitiveParameterValue parametervalue = parametervalueIn;
    final Integer radiomoduletype = deviceModel.getDeviceRuntimeData().getDeviceRadioModuleType();
    final Integer firmware = deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionMain();
    
    boolean value = false;
    // Hidden and read-only only for module type 0x80 or 0x81 with main firmware below 19. For
    // example, type 0x81 with firmware 18 is hidden, while firmware 19, or a null type or
    // firmware, takes the visible branch and reads the history option from RAM.
    if(radiomoduletype != null && (radiomoduletype == 0x80 || radiomoduletype == 0x81)
        && firmware != null && firmware < 19){
      parametervalue.setReadOnly(true);
      parametervalue.setVisible(false);
    }
    else {
      parametervalue.setReadOnly(false);
      parametervalue.setVisible(true);
      value = ramData.getOptionsHistory().getTypeD();
    }
    
    // In the hidden case the value stays false, so a hidden history parameter always reports
    // false.
    parametervalue.setValue(value);
    return parametervalue;
  }

  /**
   * Getting the Meter-Count
   * 
   * @param parameterValueIn parameter value
   * @return Meter-Count
   */
  @Annotations.ParameterGetter(EnumParameters.METER_COUNT)
  public IPrimitiveParameterValue getMeterCount(
      final IPrimitiveParameterValue parameterValueIn) {
    final IPrimitiveParameterValue parameterValue = parameterValueIn;

    // Always marked valid, whatever the raw count.
    parameterValue.setValid(true);
    parameterValue.setValue(simpleRawValues.getMeterCount());
    
    @SuppressWarnings("rawtypes")
    final Unit<?> unit = vtCalculator.getUnit(ramData.getVIF(), false);
    parameterValue.setUnit(unit);
    return parameterValue;
  }
}
