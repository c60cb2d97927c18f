/*
 * Opens an M-Bus session through a center connection, with steps chosen by the configuration
 * bean's type. For an M-Bus bean it selects the center device, logs in with the user and password
 * from the converted communication settings, sets the center's baud rate to the slave's readout
 * baud rate, and then selects the slave itself. For a point-to-point bean it sends a single select
 * with a fixed primary address. Any other bean type sends nothing and returns normally. The single
 * shared instance holds no state.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanMBus;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanMBusP2P;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.IConfigBean;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBusCenter;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.SlaveDevice;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.TelegramGeneratorException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MBusPrimaryAddress;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class which contains basic logic to open a MBus connection
 */
public class MBusOpenHelper {

    private static final Logger LOG = LoggerFactory.getLogger(MBusOpenHelper.class);

    /**
     * Shared instance; the private constructor keeps callers from creating others.
     */
    public static final MBusOpenHelper INSTANCE = new MBusOpenHelper();

    private MBusOpenHelper() {
    }

    /*
     * open connection - ic select center mbus device id - mbus login - set baudrate - ic select
     * primary / secondary adress
     */
    public void openConnection(IApplicationLayerMBusCenter mbusCenter,
            IConfigBean confiBean) throws DeviceException {
        // IO and telegram errors are logged and rethrown as a DeviceException, so the caller
        // can tell the connection failed.
        try {
            if (confiBean instanceof ConfigBeanMBus) {
                ConfigBeanMBus configBeanMBus = (ConfigBeanMBus) confiBean;
                ConfigurationCommunicationSettings configurationCommunicationSettings =
                        configBeanMBus.convertToConfigurationCommunicationSettings();

                SlaveDevice slaveDevice = configBeanMBus.getSlaveDevice();
                // The center device is selected first, so the login and baud rate change that
                // follow are sent to it.
                mbusCenter.sendSelect(slaveDevice.getCenterDeviceId());
                mbusCenter.login(configurationCommunicationSettings.getMbusUser(),
                        configurationCommunicationSettings.getMbusPassword());
                mbusCenter.setICBaudrate(slaveDevice.getMBusReadoutBaudrate());
                Identifiable addressSecondary = slaveDevice.getSecondaryAddress();
                Identifiable addressPrimary = slaveDevice.getPrimaryAddress();
                // The secondary address takes precedence; the primary address is used only when no
                // secondary address is set.
                if (addressSecondary != null) {
                    mbusCenter.sendSelect(addressSecondary);
                } else {
                    mbusCenter.sendSelect(addressPrimary);
                }
            } else if (confiBean instanceof ConfigBeanMBusP2P) {
                // Point-to-point skips login and baud rate setup; only this fixed primary address
                // is selected.
                mbusCenter.sendSelect(new MBusPrimaryAddress((byte) 0xFE));
            }
        } catch (IOException | TelegramGeneratorException e) {
            // The message is logged with its stack trace.
            LOG.error(e.getMessage(), e);
            // Wraps the cause so callers handle a single communication-failure error for both
            // exception types.
            throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_FAILED, e);
        }
    }
}
