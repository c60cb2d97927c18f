/*
 * A touch text field that is valid when its text length lies between minLength and maxLength
 * inclusive; a field that is disabled at check time counts as valid. The check runs at
 * construction, on every text change, and whenever either bound changes.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput;

import com.bridetra.metering.izar.obfuscation.Keep;

import javafx.beans.NamedArg;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Asserts a min-max length.
 */
@Keep
public class TouchTextFieldMinMaxLength extends TouchTextField {

  private int minLength;
  private int maxLength;


  /**
   * Ctor.
   */
  @Deprecated
  public TouchTextFieldMinMaxLength() {
    this(false);
  }

  /**
   * Ctor.
   *
   * @param mandatory boolean
   */
  public TouchTextFieldMinMaxLength(@NamedArg("mandatory") final boolean mandatory) {
    // Bounds of 0 to Integer.MAX_VALUE accept text of any length.
    this(0, Integer.MAX_VALUE, mandatory);
  }

  /**
   * Ctor.
   *
   * @param minLength int
   * @param maxLength int
   * @param mandatory boolean
   */
  public TouchTextFieldMinMaxLength(final int minLength, final int maxLength, final boolean mandatory) {
    super(mandatory);
    this.minLength = minLength;
    this.maxLength = maxLength;
    // Checked here because the text listener is registered only on the next line.
    checkLength(getText());
    setTextPropertyListener();
  }

  protected void setTextPropertyListener() {
    this.textProperty().addListener((value, oldValue, newValue) -> checkLength(newValue));
  }

  private void checkLength(final String newValue) {
    // A null text counts as length 0. For example, bounds 2 and 4 accept "abc" (3) and reject
    // "abcde" (5); a minimum above the maximum rejects every text.
    final int length = StringUtils.length(newValue);
    final boolean lenMatch = length >= minLength && length <= maxLength;
    validProperty().set(isDisable() || lenMatch);
  }
  
  /**
   * Get max length.
   *
   * @return int
   */
  public int getMaxLength() {
    return this.maxLength;
  }

  /**
   * Get min length.
   *
   * @return int
   */
  public int getMinLength() {
    return this.minLength;
  }

  public void setMinLength(final int minLength) {
    this.minLength = minLength;
    checkLength(getText());
  }

  public void setMaxLength(final int maxLength) {
    this.maxLength = maxLength;
    checkLength(getText());
  }

}
