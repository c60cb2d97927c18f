/*
 * Decorates an IDeviceUtilSPI so that device operations leave activity-log entries, while every
 * other method forwards to the delegate unchanged. executeOperation runs the delegate first and
 * logs only if the task controller reports no interruption, choosing the message by operation
 * kind. For a configuration write it also loads the device security settings through the settings
 * service and logs whether the optical password and radio keys are to be overwritten with default
 * or user-defined values. When the delegate returns normally, its result is passed back whether or
 * not anything was logged.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.wrappers;

import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DeviceSecurityParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.common.ConfigurationSettingsAdv;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IDeviceOperationResult;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.EnumDeviceDefaultOperation;
import com.bridetra.metering.izar.module.internal.utils.enums.EnumDeviceSecurityLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wrapper to delegate all SPI calls to the specific delegate. This is used to extend the device SPI methods.
 */
public class DeviceUtilSpiWrapper implements IDeviceUtilSPI {

    /**
     * Records only the failure to load security settings; operation messages go to ActivityLogger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(DeviceUtilSpiWrapper.class);

    private interface IDeviceUtilSpiOverrides {
        IDeviceOperationResult executeOperation(IDeviceHandle device, EnumDeviceOperation operation, ITaskController controller)
                throws DeviceException;

        IDeviceOperationResult executeOperation(IDeviceHandle device, EnumDeviceDefaultOperation operation, ITaskController controller)
                throws DeviceException;
    }

    /**
     * Receives every call; set once in the constructor.
     */
    private final IDeviceUtilSPI delegateService;

    /**
     * Constructor
     *
     * @param delegate
     */
    public DeviceUtilSpiWrapper(IDeviceUtilSPI delegate) {
        this.delegateService = delegate;
    }

    @Override
    public IDeviceOperationResult executeOperation(IDeviceHandle device, EnumDeviceOperation operation,
            ITaskController controller) throws DeviceException {

        // Read before the delegate runs, so the logged name is the one the device had before the
        // operation; the serial number is read only afterwards.
        String deviceName = device.getDeviceIdentification().get(EnumDeviceDataKey.DEVICE_NAME);

        // A DeviceException from the delegate propagates unchanged and skips all logging below.
        IDeviceOperationResult result = delegateService.executeOperation(device, operation, controller);

        // An interrupted task returns the delegate's result with no log entry.
        if (!controller.isInterrupted()) {

            String serialNumber = device.getDeviceIdentification().get(EnumDeviceDataKey.SERIAL_NUMBER);

            // Chooses the message by operation: same-device checks log nothing, same-type checks
            // warn about mass configuration without naming the device, reads log name and serial,
            // writes go to handleWriteConfiguration, and any other operation logs name, serial and
            // the operation constant.
            switch (operation) {
            case CHECK_FOR_SAME_DEVICE:
                /* Silent */
                break;
            case CHECK_FOR_SAME_TYPE:
                ActivityLogger.INSTANCE.message("Mass configuration active. Device may have changed!");
                break;
            case READ_CONFIGURATION:
                ActivityLogger.INSTANCE.message("Readout configuration of device: {}, {}", deviceName, serialNumber);
                break;
            case WRITE_CONFIGURATION:
                handleWriteConfiguration(deviceName, serialNumber);
                break;
            default:
                ActivityLogger.INSTANCE.message("On device {}, {} execute operation {}", deviceName, serialNumber, operation);
            }

        }
        return result;
    }

    /**
     * Logs the write and then which credentials it will overwrite, read from the stored
     * DeviceSecurityParameter settings; optical password and radio keys are checked independently,
     * so one write can produce up to three entries.
     */
    private static void handleWriteConfiguration(String deviceName, String serialNumber) {

        ActivityLogger.INSTANCE.message("Write configuration to device: {}, {}", deviceName, serialNumber);

        ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();

        // Starting from a fresh instance means that if loading throws IOException the checks below
        // still run on this default object instead of null.
        DeviceSecurityParameter deviceSecurityParameter = new DeviceSecurityParameter();

        try {
            deviceSecurityParameter = configService.getConfig(new DeviceSecurityParameter());
        } catch (IOException ex) {
            // The failure is only logged; the method goes on with the default settings object.
            LOG.error("Cannot load settings file.", ex);
        }

        // Only the two overwrite levels produce a message; any other optical security level logs
        // nothing.
        if (deviceSecurityParameter.getDeviceSecurityLevel() == EnumDeviceSecurityLevel.OVERWRITE_WITH_DEFAULT) {
            ActivityLogger.INSTANCE.message("Override device's optical password with default value");
        } else {
            if (deviceSecurityParameter.getDeviceSecurityLevel() == EnumDeviceSecurityLevel.OVERWRITE_WITH_SPECIAL) {
                ActivityLogger.INSTANCE.message("Override device's optical password with user defined one");
            }
        }
        // For example, optical OVERWRITE_WITH_DEFAULT with radio OVERWRITE_WITH_SPECIAL yields
        // three entries: the write, the default-password message and the user-defined radio-key
        // message.
        if (deviceSecurityParameter.getDeviceSecurityLevelRadio() == EnumDeviceSecurityLevel.OVERWRITE_WITH_DEFAULT) {
            ActivityLogger.INSTANCE.message("Override device's radio key(s) with default value");
        } else {
            if (deviceSecurityParameter.getDeviceSecurityLevelRadio() == EnumDeviceSecurityLevel.OVERWRITE_WITH_SPECIAL) {
                ActivityLogger.INSTANCE.message("Override device's radio key(s) with user defined one");
            }
        }
    }

    @Override
    public ConfigurationSettingsAdv getConfiguration(IDeviceHandle device) {
        // This and the following methods forward to the delegate without logging.
        return delegateService.getConfiguration(device);
    }

    @Override
    public List<IParameter> getOperationParameters(IDeviceHandle device, EnumDeviceOperation operation) {
        return delegateService.getOperationParameters(device, operation);
    }

    @Override
    public List<EnumDeviceOperation> getOperations(IDeviceHandle device) {
        return delegateService.getOperations(device);
    }

    @Override
    public List<DeviceErrorDesc> getStatus(IDeviceHandle device) {
        return delegateService.getStatus(device);
    }

    @Override
    public boolean isOperationPermitted(IDeviceHandle device, EnumDeviceOperation operation) {
        return delegateService.isOperationPermitted(device, operation);
    }

    @Override
    public boolean isOperationSupported(IDeviceHandle device, EnumDeviceOperation operation) {
        return delegateService.isOperationSupported(device, operation);
    }

    @Override
    public void setConfiguration(IDeviceHandle device, ConfigurationSettingsAdv configuration) {
        delegateService.setConfiguration(device, configuration);
    }

}
