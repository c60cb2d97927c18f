/*
 * Defines four permission levels as an EMF Enumerator whose values 0 to 3 follow declaration
 * order, with STANDARD lowest. The three static lookups scan values() and return null when nothing
 * matches, so callers must handle null. Both the literal and the name are name(), which makes
 * get(String) and getByName equivalent. toString returns the literal, which DeviceModelFactoryImpl
 * passes back to get(String) when it reads a model.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The permission level a UI parameter or operation needs, from the lowest to the highest.
 * The literal of each constant is its name; the value is its position.
 */
public enum UserGroup implements Enumerator {
  STANDARD(0),
  EXTENDED(1),
  ADJUSTMENT(2),
  BRIDETRA_METERING_INTERNAL(3);

  /** All constants, in declaration order. */
  public static final List<UserGroup> VALUES = Collections.unmodifiableList(Arrays.asList(values()));

  private final int value;

  UserGroup(final int value) {
    this.value = value;
  }

  /** The constant with the given literal, or null. */
  public static UserGroup get(final String literal) {
    for (final UserGroup result : values()) {
      if (result.getLiteral().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /** The constant with the given name, or null. */
  public static UserGroup getByName(final String name) {
    for (final UserGroup result : values()) {
      if (result.getName().equals(name)) {
        return result;
      }
    }
    return null;
  }

  /** The constant with the given value, or null. */
  public static UserGroup get(final int value) {
    // Example: get(2) returns ADJUSTMENT, and any value outside 0 to 3 returns null.
    for (final UserGroup result : values()) {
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
