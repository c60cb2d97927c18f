package com.bridetra.metering.izar.module.config.advanced.api.v1r0.service;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.common.ConfigurationSettingsAdv;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IDeviceOperationResult;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

import java.util.List;

/**
 * Service provider interface that defines basic functionalities for devices.
 */
@KeepImplementations
public interface IDeviceUtilSPI {

    /**
     * Gives the configuration of a device.
     * 
     * @param deviceHandle the handle to device
     * @return configuration
     */
    public ConfigurationSettingsAdv getConfiguration(final IDeviceHandle deviceHandle);

    /**
     * Sets the the configuration of a device.<br>
     * For details see {@link #getConfiguration(IDeviceHandle)}
     * 
     * @param deviceHandle the handle to device
     * @param config configuration
     */
    public void setConfiguration(final IDeviceHandle deviceHandle, final ConfigurationSettingsAdv config);
    
    /**
     * Tells if a device operation is supported by the device and it is permitted to execute
     * this operation.
     * @param device the handle to device
     * @param operation the operation to check
     * @return true if the device operation is permitted, otherwise false
     */
    boolean isOperationPermitted(final IDeviceHandle device, final EnumDeviceOperation operation);

    /**
     * Tells if a device operation is supported by the device.
     * @param device the handle to device
     * @param operation the operation to check
     * @return true if the operation is supported, otherwise false
     */
    public boolean isOperationSupported(final IDeviceHandle device, final EnumDeviceOperation operation);
    
    /**
     * Returns all operations, which are available for current device handle.
     * 
     * @param device the handle to device to get operations for
     * @return a list of supported and permitted operations
     */
    public List<EnumDeviceOperation> getOperations(final IDeviceHandle device);

    /**
     * Returns all parameters of an operation.
     * 
     * @param device the handle to device to get operations for
     * @param operation the operation to check
     * @return parameters needed for an operation
     */
    public List<IParameter> getOperationParameters(final IDeviceHandle device, final EnumDeviceOperation operation);

    /**
     * Executes an operation for the device.
     * 
     * @param device handle to the device
     * @param operation the operation to execute
     * @param taskMonitor the task monitor for changing the message displayed during the execution of the operation.
     * @return the result of operation
     * @throws DeviceException if execution fails
     */
    public IDeviceOperationResult executeOperation(final IDeviceHandle device, final EnumDeviceOperation operation, final ITaskController taskMonitor) throws DeviceException;
    
    /**
     * Returns the device status, which describes the state of the device.
     * 
     * @param deviceHandle the handle to device to get the status
     * @return the corresponding device status
     */
    public List<DeviceErrorDesc> getStatus(final IDeviceHandle deviceHandle);

}
