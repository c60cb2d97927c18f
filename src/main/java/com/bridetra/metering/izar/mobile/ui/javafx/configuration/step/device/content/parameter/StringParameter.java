/*
 * Adds a plain text parameter row through one shared instance by delegating directly to the base
 * class with the String value type.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

import javafx.scene.layout.StackPane;

public class StringParameter extends AbstractPrimitiveParameter<String> {

    public static final StringParameter INSTANCE = new StringParameter();

    private StringParameter() {
    	// Empty
    }

    @Override
    public void addParameter(final IDeviceHandle handle, final IParameter parameter, final ConfigurationGridPane pane,
            final int startRow, final String label, final StackPane tooltipContainer) {
        // The converter argument is null, and unlike the other adders no custom field, key filter
        // or listener is set up.
        super.addParameter(handle, parameter, String.class, pane, startRow, null, label, tooltipContainer);
    }
}
