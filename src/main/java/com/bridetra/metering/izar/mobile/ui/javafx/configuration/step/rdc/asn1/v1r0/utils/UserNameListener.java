/*
 * Sets a text field's valid flag from the user name validator on every text change, and ignores
 * the old value.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.validator.ValidatorRDC;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public class UserNameListener implements ChangeListener<String> {
    private final TouchTextField touchTextField;

    public UserNameListener(final TouchTextField touchTextField) {
        this.touchTextField = touchTextField;
    }

    @Override
    public void changed(final ObservableValue<? extends String> observable, final String oldValue, final String newValue) {
        // Empty text gets no special case, so whether a blank field is valid rests on the
        // validator alone.
        touchTextField.validProperty().set(ValidatorRDC.isValidUserName(newValue));
    }
}
