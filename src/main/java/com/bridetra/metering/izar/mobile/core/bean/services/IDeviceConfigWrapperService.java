/*
 * Hands out the device configuration service interfaces: profile storage and profile services,
 * default implementations for scanning, device and parameter utilities, UI providing and device
 * creation, and a matcher service.
 */
package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceFactorySPI;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceScanSPI;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceUtilSPI;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceProfileSPI;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceProfileStorageSPI;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceUIProviderSPI;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceMatcherService;

public interface IDeviceConfigWrapperService {

    IDeviceProfileStorageSPI getDeviceProfileStorageService();

    /**
     * The getters prefixed getDefault return the default implementation of their SPI, while the
     * three without that prefix return the profile storage, profile and matcher services.
     */
    IDeviceScanSPI getDefaultDeviceScanService();
    
    IDeviceUtilSPI getDefaultDeviceUtilService();

    IParameterUtilSPI getDefaultParameterUtilService();
    
    IDeviceUIProviderSPI getDefaultDeviceUIProviderService();
   
    IDeviceProfileSPI getDeviceProfileService();

    IDeviceFactorySPI getDefaultDeviceFactoryService();

    @Deprecated
    IDeviceMatcherService getDeviceMatcherService();

}
