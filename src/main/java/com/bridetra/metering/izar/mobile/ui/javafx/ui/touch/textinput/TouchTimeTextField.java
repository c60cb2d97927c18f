/*
 * A touch text field for one time component that applies an edit only when the result is a number
 * no greater than maxnumber, with at most two digits after one leading zero is dropped.
 * replaceText checks the typed string with validate, then replays the edit on a scratch TextField
 * to test the resulting text before applying it. A deletion puts "0" in place of the removed
 * range. replaceSelection applies validate to the input only.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.TimeChooser;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.obfuscation.KeepPublicClassMemberNames;

import javafx.beans.NamedArg;
import javafx.scene.control.TextField;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Touch TextField for time values.
 */
@Keep
@KeepName
@KeepPublicClassMemberNames
public final class TouchTimeTextField extends TouchTextField {

  /**
   * Digit count allowed once one leading zero is dropped.
   */
  private static final int limit = 2;

  private static final Logger LOG = LoggerFactory
      .getLogger(TimeChooser.class);

  // max value, default 59
  private int maxnumber = 59;

  /**
   * Scratch field used to preview the edited text without changing this field.
   */
  private final TextField tmpTextField = new TextField();

  /**
   * Ctor.
   *
   * @param mandatory boolean
   */
  public TouchTimeTextField(@NamedArg("mandatory") final boolean mandatory) {
    super(mandatory);
  }

  /**
   * Sets maximum value of time.
   *
   * @param maxnumber int
   */
  public void setMaxnumber(final int maxnumber) {
    // Only later edits are checked against the new maximum; the current text stays as it is.
    this.maxnumber = maxnumber;
  }

  /**
   * Gets maximum value of time.
   *
   * @return int
   */
  public int getMaxnumber() {
    return maxnumber;
  }

  /**
   * Ctor.
   */
  @Deprecated
  public TouchTimeTextField() {
    this(false);
  }

  @Override
  public void replaceText(final int start, final int end, final String input) {
    if (validate(input)) {
      tmpTextField.setText(this.getText());
      tmpTextField.replaceText(start, end, input);
      // An empty input is a deletion and puts "0" in place of the removed range, so deleting the
      // only digit of "5" leaves "0".
      if (input.isEmpty()) {
        super.replaceText(start, end, "0");
      } else {
        try {
          // With maxnumber 59, "5" plus a typed "3" gives "53" and is accepted, while "6" plus "0"
          // gives "60" and is rejected; "012" is checked as "12" and accepted. A result that
          // cannot be parsed as an int is logged and the edit is dropped.
          final int zahl = Integer.parseInt(tmpTextField.getText());
          final String textWithPaddingZero = tmpTextField.getText().startsWith("0")
              ? tmpTextField.getText().substring(1)
              : tmpTextField.getText();
          if ((textWithPaddingZero.length() <= limit) && zahl <= maxnumber) {
            super.replaceText(start, end, input);
          }
        } catch (final NumberFormatException e) {
          LOG.info("Numberformat Exception on TouchTimeTextField input");
        }
      }
    }
  }

  @Override
  public void replaceSelection(final String input) {
    if (validate(input)) {
      super.replaceSelection(input);
    }
  }

  private boolean validate(final String input) {
    boolean valid = false;
    // Empty input passes so deletions reach replaceText. Otherwise only digit strings whose value
    // is at most maxnumber pass, for example "7" but not "75" with the default 59.
    if (input.isEmpty()) {
      valid = true;
    } else if (input.matches("[0-9]*")) {
      try {
        final int zahl = Integer.parseInt(input);
        if (zahl <= maxnumber) {
          valid = true;
        }
      } catch (final NumberFormatException e) {
        LOG.info("Numberformat Exception on TouchTimeTextField input");
      }
    }
    return valid;
  }

}
