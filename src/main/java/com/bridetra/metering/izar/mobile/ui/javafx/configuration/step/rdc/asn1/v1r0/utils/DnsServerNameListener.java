/*
 * Marks a touch text field valid when its new text is a valid host name, a valid IPv4 address, or
 * empty. The flag is recomputed on every text change, and the old value is ignored.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.validator.ValidatorRDC;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class DnsServerNameListener implements ChangeListener<String> {
    private final TouchTextField touchTextField;

    public DnsServerNameListener(final TouchTextField touchTextField) {
        this.touchTextField = touchTextField;
    }

    @Override
    public void changed(final ObservableValue<? extends String> observable, final String oldValue, final String newValue) {
        // Empty or null text counts as valid here, so the field may be left blank.
        touchTextField.validProperty().set(ValidatorRDC.isValidHostName(newValue)
                || ValidatorRDC.isValidIPv4(newValue)
                || StringUtils.isEmpty(newValue));
    }
}
