/*
 * Keeps an IzarComboBox disabled exactly while its choice list is empty.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;

public class ComboBoxUtil {

  public static final ComboBoxUtil INSTANCE = new ComboBoxUtil();

  /**
   * Instantiates a new combo box util.
   */
  private ComboBoxUtil() {
  }

  public void bindDisableOnIsEmpty(final IzarComboBox<?> comboBox) {
    // Once bound, setDisable on the box throws; JavaFX rejects setting a bound property.
    comboBox.disableProperty().bind(comboBox.isChoiceListEmptyProperty());
  }

}
