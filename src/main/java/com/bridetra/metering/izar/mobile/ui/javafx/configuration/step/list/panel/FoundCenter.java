/*
 * Holds one M-Bus center device together with a communication settings object; both references are
 * final, set once in the constructor and returned unchanged by the getters.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.list.panel;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.MBusCenterDevice;

/**
 * Container for a center device and a communications settings instance.
 *
 */
public class FoundCenter {
    private final MBusCenterDevice centerDevice;
    private final ConfigurationCommunicationSettings commSettings;

    /**
     * Neither argument is checked, so either getter can return null.
     */
    public FoundCenter(final MBusCenterDevice centerDevice,
            final ConfigurationCommunicationSettings commSettings) {

        this.centerDevice = centerDevice;
        this.commSettings = commSettings;
    }

    /**
     * @return the centerDevice
     */
    public MBusCenterDevice getCenterDevice() {
        return centerDevice;
    }

    /**
     * @return the commSettings
     */
    public ConfigurationCommunicationSettings getCommSettings() {
        return commSettings;
    }

}
