/*
 * A checked exception for missing or unreadable licence data or key; the two-argument constructor
 * keeps the underlying failure as its cause.
 */
package com.bridetra.metering.izar.license.api;

/**
 * Thrown when licence data or the key to check it is missing or cannot be read.
 */
public class LicenseException extends Exception {

  private static final long serialVersionUID = 1L;

  public LicenseException(final String message) {
    super(message);
  }

  public LicenseException(final String message, final Throwable cause) {
    super(message, cause);
  }
}
