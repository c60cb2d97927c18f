package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput;

import com.bridetra.metering.izar.obfuscation.Keep;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.obfuscation.KeepPublicClassMemberNames;

import javafx.beans.NamedArg;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Textfield with attached unit. The unit is not part of the textfield value.
 * 
 */
@Keep
@KeepName
@KeepPublicClassMemberNames
public class TouchTextFieldWithUnit extends TouchNumberTextField {

  private static final String SPACE = " ";

  private final StringProperty unitProperty = new SimpleStringProperty("");

  private final StringProperty valueProperty = new SimpleStringProperty("");


  /**
   * Ctor.
   *
   * @param minLength int
   * @param maxLength int
   * @param mandatory boolean
   */
  public TouchTextFieldWithUnit(final int minLength, final int maxLength, final boolean mandatory) {
    super(minLength, maxLength, mandatory);
  }

  /**
   * Ctor.
   *
   * @param maxLength int
   * @param mandatory boolean
   */
  public TouchTextFieldWithUnit(final int maxLength, final boolean mandatory) {
    super(1, maxLength, mandatory);
  }

  /**
   * @param mandatory boolean
   */
  public TouchTextFieldWithUnit(@NamedArg("mandatory") final boolean mandatory) {
    super(mandatory);
    // Only this constructor installs the focus handling. Calling it once at once sets the initial
    // binding for the current focus state.
    final FocusListener focusListener = new FocusListener();
    focusedProperty().addListener(focusListener);
    focusListener.changed(focusedProperty(), null, focusedProperty().getValue());
  }

  /**
   * Ctor.
   */
  @Deprecated
  public TouchTextFieldWithUnit() {
    this(false);
  }

  private class FocusListener implements ChangeListener<Boolean> {

    @Override
    public void changed(final ObservableValue<? extends Boolean> value, final Boolean oldValue, final Boolean newValue) {
      final boolean focused = focusedProperty().get();
      if (focused) {
        // The one-way binding must be removed first, because a bound text cannot be set by the
        // bidirectional binding.
        textProperty().unbind();
        textProperty().bindBidirectional(valueProperty);
      } else {
        textProperty().unbindBidirectional(valueProperty);
        textProperty().bind(valueProperty.concat(SPACE).concat(unitProperty));
      }
      // The minimum length follows the text that is now shown.
      setUnit(unitProperty.get());
      // Validity here depends only on the value being non-empty. It overwrites the result of the
      // length check.
      validProperty().setValue(valueProperty().get().length() > 0);
    }

  }

  /**
   * Sets the unit.
   * 
   * @param pUnit String
   */
  public final void setUnit(final String pUnit) {
    unitProperty.set(pUnit);
    // The minimum length is that of the text with a one-digit value: the value alone while focused,
    // else the value, a space and the unit, e.g. "kWh" gives 5; a null unit gives 0.
    setMinLength(pUnit == null ? 0 : isFocused() ? 1 : pUnit.length() + 2);
  }

  /**
   * @return StringProperty
   */
  public final StringProperty unitProperty() {
    return unitProperty;
  }

  /**
   * @return StringProperty
   */
  public final StringProperty valueProperty() {
    return valueProperty;
  }

  public void setValue(final String pValue) {
    valueProperty.set(pValue);
  }

  public String getValue() {
    return valueProperty.get();
  }

}
