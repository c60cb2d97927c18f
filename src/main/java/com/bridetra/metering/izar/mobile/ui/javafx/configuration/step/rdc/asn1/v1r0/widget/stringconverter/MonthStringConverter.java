/*
 * Shows month numbers as month names for the I18nManager locale, taken from DateFormatSymbols.
 * toString treats a null wrapper and an empty wrapper the same way IntegerStringConverter does.
 * The static convertToString formats a bare Integer and is what TimerStringConverter calls.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.IntegerWrapper;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.text.DateFormatSymbols;

import javafx.util.StringConverter;

public class MonthStringConverter extends StringConverter<IntegerWrapper> {

    /**
     * Being static, this captures the locale once, when the class is initialized, and every
     * instance and static call share it.
     */
    private static final DateFormatSymbols DATE_FORMAT_SYMBOLS = new DateFormatSymbols(I18nManager.INSTANCE.getLocale());

    /**
     * @see javafx.util.StringConverter#fromString(java.lang.String)
     */
    @Override
    public IntegerWrapper fromString(String s) {
        return null;
    }

    /**
     * @see javafx.util.StringConverter#toString(java.lang.Object)
     */
    @Override
    public String toString(IntegerWrapper month) {
        final String result;
        if (month == null) {
            result = "";
        } else {
            final Integer integer;
            integer = month.getIntegerValue();
            if (integer == null) {
                result = I18nManager.INSTANCE.getMessage(
                        "/i18n/mobile/configuration/configuration",
                        EnumRdcLangData.DROP_DOWN_NON_SELECTION);
            } else {
                final int monthInt;
                monthInt = integer.intValue();
                // getMonths() starts with January at index 0, so 0 gives January and 11 gives
                // December. Negative values or values past the array's end throw
                // ArrayIndexOutOfBoundsException.
                result = DATE_FORMAT_SYMBOLS.getMonths()[monthInt];
            }
        }
        return result;
    }

    public static String convertToString(final Integer month) {
        // Needs a non-null month, because unboxing null throws NullPointerException; indexing is
        // the same as in toString.
        return DATE_FORMAT_SYMBOLS.getMonths()[month.intValue()];
    }

}
