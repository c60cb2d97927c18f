package com.bridetra.metering.izar.module.config.advanced.api.v1r0;

import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceFactorySPI;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceScanSPI;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceUtilSPI;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ServiceLoader;

/**
 * Public API for the config service.
 */
@Keep
public final class IzarDeviceConfigService {
   
    public static final IzarDeviceConfigService INSTANCE = new IzarDeviceConfigService();

    private IDeviceScanSPI deviceScanSPI;
    private IDeviceFactorySPI deviceModelFactorySPI;
    private IDeviceUtilSPI deviceModelUtilSPI;
    private IParameterUtilSPI parameterUtilSPI;

    private IzarDeviceConfigService() {
        // singleton
    }

    /**
     * Returns the first provider in ServiceLoader iteration order, or null when none is
     * registered; any further providers are ignored.
     */
    private <T> T loadService(Class<T> serviceClass) {
        // ServiceLoader.load(Class) uses the current thread's context class loader, so which
        // providers are visible depends on the calling thread.
        ServiceLoader<T> loadedImplementations = ServiceLoader.load(serviceClass);
        for (T impl : loadedImplementations) {
            return impl;
        }
        return null;
    }

    /**
     * Returns the default service for scanning for devices.
     *
     * @return The default service for scanning for devices.
     */
    public IDeviceScanSPI getDefaultDeviceScanService() {
        // All four getters lock on the same instance, so check and lookup are atomic and
        // concurrent first calls load one provider. A null result is not cached: every call
        // repeats the lookup until a provider appears, and callers must handle null.
        synchronized (this) {
            if (this.deviceScanSPI == null) {
                this.deviceScanSPI = loadService(IDeviceScanSPI.class);
            }
            return this.deviceScanSPI;
        }
    }

    /**
     * Returns the default service for device model handles.
     *
     * @return The default service for device model handles.
     */
    public IDeviceFactorySPI getDefaultDeviceFactoryService() {
        synchronized (this) {
            if (this.deviceModelFactorySPI == null) {
                this.deviceModelFactorySPI = loadService(IDeviceFactorySPI.class);
            }
            return this.deviceModelFactorySPI;
        }
    }

    /**
     * Returns the default service for 'utility' functions for device model handles.
     *
     * @return The default service for 'utility' functions for device model handles.
     */
    public IDeviceUtilSPI getDefaultDeviceUtilService() {
        synchronized (this) {
            if (this.deviceModelUtilSPI == null) {
                this.deviceModelUtilSPI = loadService(IDeviceUtilSPI.class);
            }
            return this.deviceModelUtilSPI;
        }
    }

    /**
     * Returns the default service for 'utility' functions for parameters.
     *
     * @return The default service for 'utility' functions for parameters.
     */
    public IParameterUtilSPI getDefaultParameterUtilService() {
        synchronized (this) {
            if (this.parameterUtilSPI == null) {
                this.parameterUtilSPI = loadService(IParameterUtilSPI.class);
            }
            return this.parameterUtilSPI;
        }
    }

}
