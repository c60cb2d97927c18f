package com.bridetra.metering.izar.module.config.dminternal.api.v1r0;

import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceProfileSPI;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceProfileStorageSPI;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceUIProviderSPI;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * 
 * 
 * Class to provide access to IzarDeviceConfig related services.
 * 
 *
 **/
public final class IzarDeviceConfigService {

    private IDeviceProfileSPI deviceProfileService;

    private IDeviceUIProviderSPI deviceUiProviderService;

    private IDeviceProfileStorageSPI deviceProfileStorageService;

    /**
     * Singleton instance of the IzarDeviceConfigService
     */
    public static final IzarDeviceConfigService INSTANCE = new IzarDeviceConfigService();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private IzarDeviceConfigService() {
    }

    /**
     * Getter for SPI of the device UI provider service
     * 
     * @return Implementation of the IDeviceUIProviderSPI on the platform.
     */
    public IDeviceUIProviderSPI getDefaultDeviceUIProviderService() {
        // All getters lock on the instance, so concurrent first calls load a provider only once
        // and share it.
        synchronized (this) {
            // A null result is not cached, so a missing provider is searched for again on every
            // call.
            if (deviceUiProviderService == null) {
                deviceUiProviderService = loadService(IDeviceUIProviderSPI.class);
            }
            return deviceUiProviderService;
        }
    }

    /**
     * Getter for IzarDeviceConfigSPI for IDeviceProfileSPI services providing device profiles functionalities.
     * 
     * @return Implementation of the IDeviceProfileSPI on the platform.
     */
    public IDeviceProfileSPI getDeviceProfileService() {
        synchronized (this) {
            if (deviceProfileService == null) {
                deviceProfileService = loadService(IDeviceProfileSPI.class);
            }
            return deviceProfileService;
        }
    }

    /**
     * Getter for IzarDeviceConfigSPI for IDeviceProfileStorageSPI services providing device profiles storage
     * functionalities.
     * 
     * @return Implementation of the IDeviceProfileStorageSPI on the platform.
     */
    public IDeviceProfileStorageSPI getDeviceProfileStorageService() {
        synchronized (this) {
            if (deviceProfileStorageService == null) {
                deviceProfileStorageService = loadService(IDeviceProfileStorageSPI.class);
            }
            return deviceProfileStorageService;
        }
    }

    /**
     * Returns the first provider ServiceLoader finds for the type, or null if none is registered.
     * Any further providers are ignored.
     */
    private static <T> T loadService(final Class<T> serviceClass) {
        final ServiceLoader<T> serviceLoader = ServiceLoader.load(serviceClass);
        final Iterator<T> iterator = serviceLoader.iterator();
        if (iterator.hasNext()) {
            final T serviceInstance = iterator.next();
            return serviceInstance;
        }
        return null;
    }

}
