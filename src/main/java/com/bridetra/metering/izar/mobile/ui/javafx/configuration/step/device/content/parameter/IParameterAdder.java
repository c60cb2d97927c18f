/*
 * Contract for adding one parameter's row to a configuration grid through a single addParameter
 * method. It also holds four shared string constants naming the invalid, readonly, inactive and
 * mandatory states.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

import javafx.scene.layout.StackPane;

public interface IParameterAdder {

    String INVALID = "invalid";

    String READONLY = "readonly";

    String INACTIVE = "inactive";

    String MANDATORY = "mandatory";

    /**
     * Places the parameter's label and control starting at row; tooltipContainer is passed
     * alongside.
     */
    void addParameter(IDeviceHandle handle, IParameter parameter, ConfigurationGridPane pane, int row, String label, StackPane tooltipContainer);
}
