package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.dash;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;

import java.util.List;

/**
 * Controller interface for dashboard widgets to provide a default API.
 */
public interface IDashboardWidgetController {

    /**
     * Returns the root pane.
     * 
     * @return the root pane.
     */
    BlockWidget getRootPane();

    /**
     * Sets the values for the attached device.
     * 
     * @param identification
     *            the device data.
     * @param errors
     *            the error list.
     */
    void setDeviceIdentification(IDeviceIdentification identification,
            List<DeviceErrorDesc> errors);

}
