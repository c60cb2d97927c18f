/*
 * Defines the twelve parameter value types as an EMF Enumerator whose value equals the constant's
 * declaration position, so 0 is HEX_STRING and 11 is ANY. The three static lookups each scan
 * values() and return null when nothing matches. Because both the literal and the name are name(),
 * get(String) and getByName always agree. toString gives the literal, which DeviceModelFactoryImpl
 * turns back into the constant when it reads a value.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The value type of a device parameter.
 * The literal of each constant is its name; the value is its position.
 */
public enum ParameterType implements Enumerator {
  HEX_STRING(0),
  STRING(1),
  MULTI_LINE_STRING(2),
  LONG(3),
  FLOAT(4),
  FIXED_COMMA_NUMBER(5),
  BOOLEAN(6),
  DATE(7),
  TIME(8),
  ENUM_DISPLAYED_NAMES(9),
  TABLE(10),
  ANY(11);

  /** All constants, in declaration order. */
  public static final List<ParameterType> VALUES = Collections.unmodifiableList(Arrays.asList(values()));

  private final int value;

  ParameterType(final int value) {
    this.value = value;
  }

  /** The constant with the given literal, or null. */
  public static ParameterType get(final String literal) {
    for (final ParameterType result : values()) {
      // A null literal never equals a constant's literal, so the lookup yields null rather than
      // throwing.
      if (result.getLiteral().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /** The constant with the given name, or null. */
  public static ParameterType getByName(final String name) {
    for (final ParameterType result : values()) {
      if (result.getName().equals(name)) {
        return result;
      }
    }
    return null;
  }

  /** The constant with the given value, or null. */
  public static ParameterType get(final int value) {
    // The scan is linear: get(4) stops at FLOAT, while get(12) or get(-1) finds nothing and
    // returns null.
    for (final ParameterType result : values()) {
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
