package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.handler.DigitFilter;

import javafx.scene.input.KeyEvent;

/**
 * Text Input field with accepting digit only values.
 */
public class TouchTextFieldWithDigitFilter extends TouchTextField {


  /**
   * Ctor.
   */
  @Deprecated
  public TouchTextFieldWithDigitFilter() {
    this(false);
  }

  /**
   * Ctor.
   *
   * @param mandatory boolean
   */
  public TouchTextFieldWithDigitFilter(final boolean mandatory) {
    super(mandatory);
    // Only typed keys are filtered; text set in code or pasted by a long press does not pass
    // through DigitFilter.
    addEventFilter(KeyEvent.KEY_TYPED, new DigitFilter());
  }

}
