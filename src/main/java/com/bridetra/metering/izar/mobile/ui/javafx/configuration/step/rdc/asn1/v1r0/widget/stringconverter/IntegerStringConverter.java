/*
 * Renders optional integers held in an IntegerWrapper for a drop-down. A null wrapper gives "", a
 * wrapper with a null value gives the localized "no selection" text, and any other value gives its
 * decimal string.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.IntegerWrapper;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.util.StringConverter;

public final class IntegerStringConverter extends StringConverter<IntegerWrapper> {

    public IntegerStringConverter() {
    }

    @Override
    public IntegerWrapper fromString(String s) {
        return null;
    }

    @Override
    public String toString(IntegerWrapper integerWrapper) {
        final String result;

        // A null wrapper and a wrapper holding null are kept apart: only the second shows the "no
        // selection" text.
        if (integerWrapper == null) {
            result = "";
        } else {
            final Integer integer;
            integer = integerWrapper.getIntegerValue();
            if (integer == null) {
                result = I18nManager.INSTANCE.getMessage(
                        "/i18n/mobile/configuration/configuration",
                        EnumRdcLangData.DROP_DOWN_NON_SELECTION);
            } else {
                // Integer.toString applies no locale grouping, so 1500 shows as "1500".
                result = integer.toString();
            }
        }
        return result;
    }

}
