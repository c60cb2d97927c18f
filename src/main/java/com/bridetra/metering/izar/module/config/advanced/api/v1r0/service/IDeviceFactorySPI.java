package com.bridetra.metering.izar.module.config.advanced.api.v1r0.service;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.common.ConfigurationSettingsAdv;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

/**
 * Service provider interface that defines the creation functionalities.
 */
@KeepImplementations
public interface IDeviceFactorySPI {

    /**
     * Tests if a scan result represents a configurable Izar device at the moment of creation. <br>
     * A device is configurable if it can be handled by configuration module without limits.<br>
     * That means that if this method returns {@code true} for a Izar device all functionalities available
     * in the configuration module are available for the devices represented by the scan result.
     * 
     * @param scanResult
     *            the scan result to test
     * @return {@code true} if the scan result represents a device that is fully supported by configuration, {@code false} otherwise.
     */
    <L extends IApplicationLayer> boolean isDeviceConfigurable(final IScanResult<L> scanResult);

    /**
     * Tests if a scan result represents a configurable Izar device at the moment of creation. <br>
     * A device is configurable if it can be handled by configuration module without limits.<br>
     * That means that if this method returns {@code true} for a Izar device all functionalities available
     * in the configuration module are available for the devices represented by the scan result.
     * 
     * @param scanResult
     *            the scan result to test
     * @param fuAlsoConfigurable flag if firmware update shall make device as configurable too
	 *            
     * @return {@code true} if the scan result represents a device that is fully supported by configuration, {@code false} otherwise.
     */
    <L extends IApplicationLayer> boolean isDeviceConfigurable(final IScanResult<L> scanResult, final boolean fuAlsoConfigurable);

    /**
     * Tests if the scan result represents a Izar device that supports the role concept.
     * 
     * @param scanResult
     *            the scan result to test
     * @return {@code true} if the scan result represents a device that fully supports the role concept, {@code false} otherwise.
     */
    <L extends IApplicationLayer> boolean isRoleConceptSupported(final IScanResult<L> scanResult);

    /**
     * Creates a device handle for the given device / group.
     * 
     * @param scanResult the scan result created by scan
     * @return The device handle for a device that can be used to perform operations on device level.
     */
    <L extends IApplicationLayer> IDeviceHandle createDeviceHandle(final IScanResult<L> scanResult);

    /**
     * Creates a device handle for the given device / group.
     * 
     * @param scanResult the scan result created by scan
     * @param configuration configuration to use
     * @return The device handle for a device that can be used to perform operations on device level.
     */
    <L extends IApplicationLayer> IDeviceHandle createDeviceHandle(final IScanResult<L> scanResult, final ConfigurationSettingsAdv configuration);

    /**
     * Creates a deviceIdentification from a device scanResult.
     * 
     * @param scanResult The result of a scan.
     * @return
     *        The device identification which gives information about device data contained in the scanResult.
     */
    <L extends IApplicationLayer> IDeviceIdentification createDeviceIdentification(final IScanResult<L> scanResult);
}
