/*
 * Implements EMF's Enumerator for three array kinds, each value equal to its ordinal and each
 * literal equal to its name. Three static lookups scan values() linearly and return null when
 * nothing matches; getValue, getName, getLiteral and toString expose the same data.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Whether a parameter holds one value or a selection from its possible values.
 * The literal of each constant is its name; the value is its position.
 */
public enum ArrayType implements Enumerator {
  NO_ARRAY(0),
  SINGLE_SELECTION(1),
  MULTIPLE_SELECTION(2);

  /** All constants, in declaration order. */
  public static final List<ArrayType> VALUES = Collections.unmodifiableList(Arrays.asList(values()));

  private final int value;

  ArrayType(final int value) {
    this.value = value;
  }

  /** The constant with the given literal, or null. */
  public static ArrayType get(final String literal) {
    for (final ArrayType result : values()) {
      // Because equals is called on the constant's literal, a null argument simply finds no match
      // and yields null instead of throwing.
      if (result.getLiteral().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /** The constant with the given name, or null. */
  public static ArrayType getByName(final String name) {
    for (final ArrayType result : values()) {
      if (result.getName().equals(name)) {
        return result;
      }
    }
    return null;
  }

  /** The constant with the given value, or null. */
  public static ArrayType get(final int value) {
    for (final ArrayType result : values()) {
      // Example: get(2) returns MULTIPLE_SELECTION, while get(3) or get(-1) returns null.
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
    // Same as getName, so get(String) and getByName always return the same constant.
    return name();
  }

  @Override
  public String toString() {
    return getLiteral();
  }
}
