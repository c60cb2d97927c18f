package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The operations a device model can offer.
 * The literal of each constant is its name; the value is its position.
 */
public enum EnumDeviceOperation implements Enumerator {
  INITIALIZE(0),
  LOGIN(1),
  READ_CONFIGURATION(2),
  WRITE_CONFIGURATION(3),
  READ_MEASUREMENT(4),
  READ_LOG1(5),
  READ_LOG2(6),
  READ_LOG3(7),
  READ_LOG4(8),
  READ_LOG_ERROR(9),
  READ_LOG_LEGAL(10),
  READ_LOG_PERIODICAL(11),
  READ_ERROR_STATISTIC(12),
  RESET_ALARMS(13),
  RESET_COUNTERS_AND_LOGS(14),
  RESET_DUE_DATES(15),
  RESET_EDL21_VALUE(16),
  RESET_ERROR_TIME(17),
  RESET_LOG1(18),
  RESET_LOG2(19),
  RESET_LOG_ERROR(20),
  RESET_LOG_LEGAL(21),
  RESET_LOGS(22),
  RESET_METER_VALUES(23),
  RESET_OPERATING_TIME(24),
  RESET_OPERATION_ERROR_HOUR_COUNTER(25),
  START_RADIO_INSTALL_TELEGRAM(26),
  START_RADIO_INSTALLATION_TELEGRAM(27),
  START_TESTMODE_ENERGY(28),
  START_TESTMODE_VOLUME(29),
  STOP_TESTMODE_VOLUME(30),
  SYNC_DATE(31),
  FW_UPDATE(32),
  CHECK_FOR_SAME_DEVICE(33),
  CHECK_FOR_SAME_TYPE(34),
  SHUTDOWN(35);

  /** All constants, in declaration order. */
  public static final List<EnumDeviceOperation> VALUES = Collections.unmodifiableList(Arrays.asList(values()));

  private final int value;

  EnumDeviceOperation(final int value) {
    this.value = value;
  }

  /** The constant with the given literal, or null. */
  public static EnumDeviceOperation get(final String literal) {
    for (final EnumDeviceOperation result : values()) {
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
    return name();
  }

  @Override
  public String toString() {
    return getLiteral();
  }
}
