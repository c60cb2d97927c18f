package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput;

import com.bridetra.metering.izar.obfuscation.Keep;

import javafx.beans.NamedArg;

/**
 * Asserts that field cannot be empty.
 */
@Keep
public class TouchTextFieldNotEmpty extends TouchTextFieldMinMaxLength {

  /**
   * Ctor.
   */
  @Deprecated
  public TouchTextFieldNotEmpty() {
    this(false);
  }

  /**
   * Ctor.
   * 
   * @param mandatory boolean
   */
  public TouchTextFieldNotEmpty(@NamedArg("mandatory") final boolean mandatory) {
    // A minimum length of 1 makes empty text invalid, except while the field is disabled.
    super(1, Integer.MAX_VALUE, mandatory);
  }

}
