/*
 * Implements EMF's Enumerator for four user roles whose int value equals their ordinal and whose
 * literal is their name. Static lookups by literal, name or int scan values() and return null when
 * no constant matches.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The user roles that may read or write device data, from the least to the most privileged.
 * The literal of each constant is its name; the value is its position.
 */
public enum EnumUserRole implements Enumerator {
  /**
   * Values rise with declaration order, so comparing getValue() ranks roles: SERVICE (2) is above
   * UTILITY (1).
   */
  CONSUMER(0),
  UTILITY(1),
  SERVICE(2),
  LABORATORY(3);

  /** All constants, in declaration order. */
  public static final List<EnumUserRole> VALUES = Collections.unmodifiableList(Arrays.asList(values()));

  private final int value;

  EnumUserRole(final int value) {
    this.value = value;
  }

  /** The constant with the given literal, or null. */
  public static EnumUserRole get(final String literal) {
    for (final EnumUserRole result : values()) {
      // A null or differently cased literal finds no match and yields null.
      if (result.getLiteral().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /** The constant with the given name, or null. */
  public static EnumUserRole getByName(final String name) {
    for (final EnumUserRole result : values()) {
      if (result.getName().equals(name)) {
        return result;
      }
    }
    return null;
  }

  /** The constant with the given value, or null. */
  public static EnumUserRole get(final int value) {
    for (final EnumUserRole result : values()) {
      // Example: get(3) returns LABORATORY; get(4) returns null.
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
    // Same as the name, so both string lookups accept "CONSUMER".
    return name();
  }

  @Override
  public String toString() {
    return getLiteral();
  }
}
