/*
 * Adds an integer parameter row through one shared instance, using the INTEGER_NUMBER converter
 * and the field returned by the base class. Typed characters are then restricted by a
 * LongNumberKeyFilter attached to that field. When trace logging is on, every text change of the
 * field is logged with the parameter's group and name.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean.PrimitiveParameterValueBean;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util.LongNumberKeyFilter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.StringConverterProvider;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

import javafx.scene.input.KeyEvent;
import javafx.scene.layout.StackPane;
import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LongParameter extends AbstractPrimitiveParameter<Long> {

    private static final Logger LOG = LoggerFactory.getLogger(LongParameter.class);

    public static final LongParameter INSTANCE = new LongParameter();

    private LongParameter() {
    }

    @Override
    public void addParameter(final IDeviceHandle handle, final IParameter parameter, final ConfigurationGridPane pane,
            final int row, final String label, final StackPane tooltipContainer) {

        final Class<Long> valueType = Long.class;

        @SuppressWarnings("unchecked")
        final StringConverter<Long> stringConverter = (StringConverter<Long>) StringConverterProvider.INSTANCE
                .getStringConverter(EnumParameterType.INTEGER_NUMBER);

        // This overload passes no control item; the second element of the result is the text
        // field, which receives the key filter below.
        final Pair<PrimitiveParameterValueBean<Long>, TouchTextField> addResult = super.addParameter(handle, parameter, valueType, pane, row, stringConverter,
                label, tooltipContainer);

        // set the filter on the control element
        addResult.getElt2().addEventFilter(KeyEvent.KEY_TYPED, new LongNumberKeyFilter(addResult.getElt2()));

        // Checked once while the row is built, so turning trace on later adds no logging to rows
        // that already exist.
        if (LOG.isTraceEnabled()) {
            // Fires on every text change, whether set from the model or typed by the user.
            addResult.getElt2().textProperty()
                    .addListener(
                            (observable, oldValue, newValue) -> LOG.trace("Long field get event from model: parameter={}.{}, old={}, new={}", parameter.getGroupName(),
                                    parameter.getName(), oldValue, newValue));
        }
    }
}
