/*
 * Converts Boolean values to and from the localized on and off labels.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.converter;

import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.util.StringConverter;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class BooleanStringConverter extends StringConverter<Boolean> {

    private final String onValue;
    private final String offValue;

    /**
     * The labels are read once from I18nManager here, so a later locale change does not reach an
     * existing instance.
     */
    public BooleanStringConverter() {
        onValue = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.BUTTON_ON);
        offValue = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.BUTTON_OFF);
    }

    @Override
    public String toString(final Boolean object) {
        String result;
        // A null value is shown as the literal text "null".
        if (object == null) {
            result = "null";
        } else {
            result = object ? onValue : offValue;
        }
        return result;
    }

    @Override
    public Boolean fromString(final String s) {
        // Only text exactly equal to the on label gives TRUE; null, blank text, the off label and
        // anything else give FALSE.
        return StringUtils.equals(onValue, s) ? Boolean.TRUE : Boolean.FALSE;
    }

}
