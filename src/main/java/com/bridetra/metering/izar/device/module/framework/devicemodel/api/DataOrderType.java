/*
 * Implements EMF's Enumerator for the two byte orders, LSB_FIRST with value 0 and MSB_FIRST with
 * value 1, using each name as its literal. Static lookups by literal, name or int search values()
 * and return null when nothing matches.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The byte order of a value in device memory.
 * The literal of each constant is its name; the value is its position.
 */
public enum DataOrderType implements Enumerator {
  LSB_FIRST(0),
  MSB_FIRST(1);

  /** All constants, in declaration order. */
  public static final List<DataOrderType> VALUES = Collections.unmodifiableList(Arrays.asList(values()));

  private final int value;

  DataOrderType(final int value) {
    this.value = value;
  }

  /** The constant with the given literal, or null. */
  public static DataOrderType get(final String literal) {
    for (final DataOrderType result : values()) {
      // Matching is exact and case-sensitive: get("msb_first") returns null.
      if (result.getLiteral().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /** The constant with the given name, or null. */
  public static DataOrderType getByName(final String name) {
    for (final DataOrderType result : values()) {
      if (result.getName().equals(name)) {
        return result;
      }
    }
    return null;
  }

  /** The constant with the given value, or null. */
  public static DataOrderType get(final int value) {
    for (final DataOrderType result : values()) {
      // Example: get(1) returns MSB_FIRST; get(2) returns null.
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
    // Identical to getName, so the literal for MSB_FIRST is "MSB_FIRST".
    return name();
  }

  @Override
  public String toString() {
    // String concatenation of a constant uses the literal, which here equals the name.
    return getLiteral();
  }
}
