/*
 * Implements EMF's Enumerator for the device operations, each carrying an int value and a separate
 * literal string. Unlike the sibling enums here, the literal differs from the name, so get(String)
 * and getByName search different text. All three static lookups scan values() in order and return
 * null when nothing matches.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The operations a device model can offer.
 * The name of each constant is the constant itself; the literal (written in model files) is the name
 * of the operation's action class without "Operation"; the value is its position.
 */
public enum EnumDeviceOperation implements Enumerator {
  /**
   * Each value equals the constant's position, 0 through 35; get(int) returns the first match, so
   * a duplicated value would hide later constants.
   */
  INITIALIZE(0, "Initialize"),
  LOGIN(1, "Login"),
  READ_CONFIGURATION(2, "ReadConfiguration"),
  WRITE_CONFIGURATION(3, "WriteConfiguration"),
  READ_MEASUREMENT(4, "ReadMeasurement"),
  READ_LOG_1(5, "ReadLog1"),
  READ_LOG_2(6, "ReadLog2"),
  READ_LOG_3(7, "ReadLog3"),
  READ_LOG_4(8, "ReadLog4"),
  READ_LOG_ERROR(9, "ReadLogError"),
  READ_LOG_LEGAL(10, "ReadLogLegal"),
  READ_LOG_PERIODICAL(11, "ReadLogPeriodical"),
  READ_ERROR_STATISTIC(12, "ReadErrorStatistic"),
  RESET_ALARMS(13, "ResetAlarms"),
  RESET_COUNTERS_AND_LOGS(14, "ResetCountersAndLogs"),
  RESET_DUE_DATES(15, "ResetDueDates"),
  RESET_EDL21_VALUE(16, "ResetEdl21Value"),
  RESET_ERROR_TIME(17, "ResetErrorTime"),
  RESET_LOG_1(18, "ResetLog1"),
  RESET_LOG_2(19, "ResetLog2"),
  RESET_LOG_ERROR(20, "ResetLogError"),
  RESET_LOG_LEGAL(21, "ResetLogLegal"),
  RESET_LOGS(22, "ResetLogs"),
  RESET_METER_VALUES(23, "ResetMeterValues"),
  RESET_OPERATING_TIME(24, "ResetOperatingTime"),
  RESET_OPERATION_ERROR_HOUR_COUNTER(25, "ResetOperationErrorHourCounter"),
  START_RADIO_INSTALL_TELEGRAM(26, "StartRadioInstallTelegram"),
  /**
   * Distinct from START_RADIO_INSTALL_TELEGRAM above; lookups must match the exact literal to pick
   * one or the other.
   */
  START_RADIO_INSTALLATION_TELEGRAM(27, "StartRadioInstallationTelegram"),
  START_TESTMODE_ENERGY(28, "StartTestmodeEnergy"),
  START_TESTMODE_VOLUME(29, "StartTestmodeVolume"),
  STOP_TESTMODE_VOLUME(30, "StopTestmodeVolume"),
  SYNC_DATE(31, "SyncDate"),
  /**
   * The literal "FWUpdate" is not derived from the name: get("FWUpdate") and
   * getByName("FW_UPDATE") find this constant, but get("FW_UPDATE") returns null.
   */
  FW_UPDATE(32, "FWUpdate"),
  CHECK_FOR_SAME_DEVICE(33, "CheckForSameDevice"),
  CHECK_FOR_SAME_TYPE(34, "CheckForSameType"),
  SHUTDOWN(35, "Shutdown");

  /** All constants, in declaration order. */
  public static final List<EnumDeviceOperation> VALUES = Collections.unmodifiableList(Arrays.asList(values()));

  private final int value;

  private final String literal;

  /**
   * Both arguments come from the constant declarations; nothing else sets these fields.
   */
  EnumDeviceOperation(final int value, final String literal) {
    this.value = value;
    this.literal = literal;
  }

  /** The constant with the given literal, or null. */
  public static EnumDeviceOperation get(final String literal) {
    for (final EnumDeviceOperation result : values()) {
      // Case-sensitive exact match; a null literal finds nothing and yields null.
      if (result.getLiteral().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /** The constant with the given name, or null. */
  public static EnumDeviceOperation getByName(final String name) {
    for (final EnumDeviceOperation result : values()) {
      if (result.getName().equals(name)) {
        return result;
      }
    }
    return null;
  }

  /** The constant with the given value, or null. */
  public static EnumDeviceOperation get(final int value) {
    for (final EnumDeviceOperation result : values()) {
      if (result.value == value) {
        return result;
      }
    }
    return null;
  }

  @Override
  public int getValue() {
    return value;
  }

  @Override
  public String getName() {
    return name();
  }

  @Override
  public String getLiteral() {
    // Returns the stored literal, e.g. "ReadLog1" for READ_LOG_1, not the constant name.
    return literal;
  }

  @Override
  public String toString() {
    // toString yields the literal, so logging or concatenating SYNC_DATE prints "SyncDate".
    return getLiteral();
  }
}
