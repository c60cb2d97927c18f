/*
 * Implements EMF's Enumerator for a type with one constant, HEX_BIT, whose value is 0 and whose
 * name serves as literal. Static lookups by literal, name or int scan values() and return null on
 * a miss, so callers must check the result.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * How a RAM position is interpreted: as hex bits.
 * The literal of each constant is its name; the value is its position.
 */
public enum ByteDefinitionType implements Enumerator {
  HEX_BIT(0);

  /** All constants, in declaration order. */
  public static final List<ByteDefinitionType> VALUES = Collections.unmodifiableList(Arrays.asList(values()));

  private final int value;

  ByteDefinitionType(final int value) {
    this.value = value;
  }

  /** The constant with the given literal, or null. */
  public static ByteDefinitionType get(final String literal) {
    for (final ByteDefinitionType result : values()) {
      // A null literal fails equals and so produces null, not an exception.
      if (result.getLiteral().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /** The constant with the given name, or null. */
  public static ByteDefinitionType getByName(final String name) {
    for (final ByteDefinitionType result : values()) {
      if (result.getName().equals(name)) {
        return result;
      }
    }
    return null;
  }

  /** The constant with the given value, or null. */
  public static ByteDefinitionType get(final int value) {
    for (final ByteDefinitionType result : values()) {
      // Example: get(0) returns HEX_BIT; get(1) and every other int return null.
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
    // Returns the name, so literal and name lookups agree.
    return name();
  }

  @Override
  public String toString() {
    return getLiteral();
  }
}
