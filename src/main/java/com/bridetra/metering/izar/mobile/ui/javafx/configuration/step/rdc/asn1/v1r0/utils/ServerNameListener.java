/*
 * Sets a text field's valid flag from the host name validator on each text change, and ignores the
 * old value.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.validator.ValidatorRDC;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public class ServerNameListener implements ChangeListener<String> {
    private final TouchTextField touchTextField;

    public ServerNameListener(final TouchTextField touchTextField) {
        this.touchTextField = touchTextField;
    }

    @Override
    public void changed(final ObservableValue<? extends String> observable, final String oldValue, final String newValue) {
        // Unlike the DNS listener, IPv4 addresses and empty text get no separate pass here, so the
        // host name check alone decides.
        touchTextField.validProperty().set(ValidatorRDC.isValidHostName(newValue));
    }
}
