/*
 * Sets a text field's valid flag from whether the new text is a valid port. Empty text is let
 * through only when the port is not required.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.validator.ValidatorRDC;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Validate the port constrains.
 */
public class PortListener implements ChangeListener<String> {
    private final TouchTextField touchTextField;

    /**
     * Defaults to true, so the one-argument constructor rejects empty text unless the validator
     * accepts it.
     */
    private boolean required = true;

    public PortListener(final TouchTextField touchTextField) {
        this.touchTextField = touchTextField;
    }

    public PortListener(final TouchTextField touchTextField, final boolean required) {
        this.touchTextField = touchTextField;
        this.required = required;
    }

    @Override
    public void changed(final ObservableValue<? extends String> observable, final String oldValue, final String newValue) {
        // For example, with required set to false, an empty or null value gives true. With
        // required set to true, the same value is valid only if isValidPort accepts it.
        boolean validPort = ValidatorRDC.isValidPort(newValue) || (StringUtils.isEmpty(newValue) && !required);
        touchTextField.validProperty().set(validPort);
    }
}
