/*
 * Adds a floating-point parameter row by passing a digit-filtering touch text field and a Number
 * string converter to the shared primitive-parameter routine of the superclass. The converter is
 * cached in this singleton together with the locale that was current when it was fetched. It is
 * fetched again only when that locale has changed.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.StringConverterProvider;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextFieldWithDigitFilter;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.Locale;

import javafx.scene.layout.StackPane;
import javafx.util.StringConverter;

public final class DoubleParameter extends AbstractPrimitiveParameter<Number> {

    public static final DoubleParameter INSTANCE = new DoubleParameter();

    private StringConverter<Number> stringConverter;
    private Locale usedLocale;

    private DoubleParameter() {
        super();
        refreshFields();
    }

    @Override
    public void addParameter(final IDeviceHandle deviceModel, final IParameter parameterValue,
        final ConfigurationGridPane parent, final int counter, final String uniqueID, final StackPane validityPane) {
        // Checked before every row, so a locale switch since the previous row gives this row a
        // newly fetched converter.
        refreshFields();
        final TouchTextFieldWithDigitFilter controlItem = new TouchTextFieldWithDigitFilter(false);
        controlItem.setMaxWidth(215);
        // The field is capped at 215 pixels wide before the superclass places it, binds it and
        // attaches the converter.
        super.addParameter(deviceModel, parameterValue, Number.class, parent, counter, stringConverter, uniqueID, validityPane, controlItem, false, null);
    }

    private void refreshFields() {
        // Falls back to the JVM default locale when no I18nManager instance exists, so the
        // constructor's call still gets a locale.
        final Locale newLocal = I18nManager.INSTANCE == null ? Locale.getDefault() : I18nManager.INSTANCE.getLocale();
        // On the first call usedLocale is null, so the converter is always fetched once; later
        // calls with an equal locale keep the cached converter.
        if (usedLocale == null || !usedLocale.equals(newLocal)) {
            usedLocale = newLocal;
            stringConverter = (StringConverter<Number>) StringConverterProvider.INSTANCE.getStringConverter(EnumParameterType.FLOAT_NUMBER);
        }

    }

}
