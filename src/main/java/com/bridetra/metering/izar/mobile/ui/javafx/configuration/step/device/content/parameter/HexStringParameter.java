/*
 * Adds a hexadecimal-string parameter row through one shared instance. It fetches the HEX_STRING
 * converter from StringConverterProvider and creates a HexTextField. Both are handed to the base
 * class with no unit format and without black and red digits.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.StringConverterProvider;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.HexTextField;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

import javafx.scene.layout.StackPane;
import javafx.util.StringConverter;

public final class HexStringParameter extends AbstractPrimitiveParameter<HexString> {

    public static final HexStringParameter INSTANCE = new HexStringParameter();

    private HexStringParameter() {
    }

    @Override
    public void addParameter(final IDeviceHandle handle, final IParameter parameter, final ConfigurationGridPane pane,
            final int startRow, final String label, final StackPane tooltipContainer) {

        // The provider's result is cast to a HexString converter without a runtime check, so the
        // type is only enforced when a value is converted.
        final StringConverter<HexString> stringConverter = (StringConverter<HexString>) StringConverterProvider.INSTANCE
                .getStringConverter(EnumParameterType.HEX_STRING);

        final HexTextField field = new HexTextField(false);

        // The returned bean and field pair is ignored. No key filter or listener is added here,
        // unlike the long and fixed-comma adders.
        super.addParameter(handle, parameter, HexString.class, pane, startRow, stringConverter, label, tooltipContainer, field, false, null);

    }

}
