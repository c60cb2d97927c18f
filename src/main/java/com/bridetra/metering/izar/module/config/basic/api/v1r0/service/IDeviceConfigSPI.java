package com.bridetra.metering.izar.module.config.basic.api.v1r0.service;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.LoginFailedException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.ConfigurationSettings;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.ConfigParamIn;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameterList;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

import java.util.List;

/**
 *
 * Service Provider Interface (SPI) to connect/disconnect and write/read data to the device.
 */
@KeepImplementations
public interface IDeviceConfigSPI {

	/**
	 * @return Identification of the connected device
	 */
	public IDeviceIdentification searchAndConnect(final ConfigurationSettings settings) throws DeviceException, LoginFailedException;

	/**
	 * Disconnects from the device.
	 *
	 * @throws DeviceException
	 */
	public void disconnect() throws DeviceException;

	/**
	 * @return All parameters of the device
	 */
	public IParameterList readConfiguration() throws DeviceException;

	/**
	 * Applies a parameter change.
	 *
	 * @param parameterIn
	 */
	public IParameterList setConfiguration(final ConfigParamIn<?> parameterIn) throws ParameterException;

	/**
	 * Writes all changes to the device
	 *
	 * @throws DeviceException
	 */
	public void writeConfiguration() throws DeviceException;

	/**
	 * @return List of errors that needs to be cleared
	 */
	public List<DeviceErrorDesc> getStatus();

	/**
	 * @return Readings
	 */
	public AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue> readMeasurement(ConfigurationSettings settings) throws DeviceException;

	/**
	 * @return Snapshot of the configuration parameters
	 */
	public String getConfigurationSnapshot();
}
