package com.bridetra.metering.izar.mobile.ui.javafx.bean;

import lombok.EqualsAndHashCode;

/**
 * Thrown when a raw entity cannot be cached by the {@link BeanFactory}.
 * 
 */

@EqualsAndHashCode(callSuper = true)
public class BeanFactoryCachingException extends Exception {
  
  /** for serialization */
  private static final long serialVersionUID = 144324022728398967L;
  
  /**
   * constructor
   * @param message of the exception
   * @param cause the causing exception
   */
  public BeanFactoryCachingException(String message, Throwable cause) {
    // BeanFactory always passes a null cause, so the message alone describes the failure.
    super(message, cause);
  }
}
