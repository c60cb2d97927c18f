/*
 * Single point through which the app reaches the device configuration library's services. They
 * come from two library entry points that share a simple name, which is why full names are used.
 * The profile storage, device utility, parameter utility and profile services are wrapped once and
 * cached in fields. The scan, UI provider and factory services are fetched anew and returned
 * unwrapped on every call. The caching getters are synchronized on the instance, so concurrent
 * first calls create only one wrapper.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device;

import com.bridetra.metering.izar.mobile.core.bean.services.IDeviceConfigWrapperService;
import com.bridetra.metering.izar.mobile.core.services.impl.device.matcher.DeviceMatcherService;
import com.bridetra.metering.izar.mobile.core.services.impl.device.wrappers.DeviceProfileSpiWrapper;
import com.bridetra.metering.izar.mobile.core.services.impl.device.wrappers.DeviceProfileStorageSpiWrapper;
import com.bridetra.metering.izar.mobile.core.services.impl.device.wrappers.DeviceUtilSpiWrapper;
import com.bridetra.metering.izar.mobile.core.services.impl.device.wrappers.ParameterUtilSpiWrapper;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceFactorySPI;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceScanSPI;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceUtilSPI;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceProfileSPI;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceProfileStorageSPI;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceUIProviderSPI;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceMatcherService;

/**
 * Gives the services of the device configuration library. The services that change a device or
 * its profiles are wrapped so that their use goes to the activity log; each wrapper is made once,
 * when the library first provides the service.
 */
public final class DeviceConfigWrapperServiceImpl implements IDeviceConfigWrapperService {

	public static final DeviceConfigWrapperServiceImpl INSTANCE = new DeviceConfigWrapperServiceImpl();

	/**
	 * Cached wrapper; stays null until the library returns a service, so calls keep asking the
	 * library until then.
	 */
	private IDeviceProfileStorageSPI profileStorageService;

	private IDeviceUtilSPI deviceUtilService;

	private IParameterUtilSPI parameterUtilService;

	private IDeviceProfileSPI profileService;

	private DeviceConfigWrapperServiceImpl() {
		super();
	}

	@Override
	public synchronized IDeviceProfileStorageSPI getDeviceProfileStorageService() {
		if (this.profileStorageService == null) {
			final IDeviceProfileStorageSPI delegate = com.bridetra.metering.izar.module.config.dminternal.api.v1r0.IzarDeviceConfigService.INSTANCE
					.getDeviceProfileStorageService();
			// A null delegate is never wrapped, so callers get null rather than a wrapper around
			// nothing, and the next call tries again.
			if (delegate != null) {
				this.profileStorageService = new DeviceProfileStorageSpiWrapper(delegate);
			}
		}
		return this.profileStorageService;
	}

	@Override
	public IDeviceScanSPI getDefaultDeviceScanService() {
		// Neither wrapped nor cached: each call returns whatever the library gives at that moment.
		return com.bridetra.metering.izar.module.config.advanced.api.v1r0.IzarDeviceConfigService.INSTANCE
				.getDefaultDeviceScanService();
	}

	@Override
	public synchronized IDeviceUtilSPI getDefaultDeviceUtilService() {
		if (this.deviceUtilService == null) {
			// The device and parameter utility services come from the advanced entry point; the
			// profile storage and profile services come from the dminternal one.
			final IDeviceUtilSPI delegate = com.bridetra.metering.izar.module.config.advanced.api.v1r0.IzarDeviceConfigService.INSTANCE
					.getDefaultDeviceUtilService();
			if (delegate != null) {
				this.deviceUtilService = new DeviceUtilSpiWrapper(delegate);
			}
		}
		return this.deviceUtilService;
	}

	@Override
	public synchronized IParameterUtilSPI getDefaultParameterUtilService() {
		if (this.parameterUtilService == null) {
			final IParameterUtilSPI delegate = com.bridetra.metering.izar.module.config.advanced.api.v1r0.IzarDeviceConfigService.INSTANCE
					.getDefaultParameterUtilService();
			if (delegate != null) {
				this.parameterUtilService = new ParameterUtilSpiWrapper(delegate);
			}
		}
		return this.parameterUtilService;
	}

	@Override
	public IDeviceUIProviderSPI getDefaultDeviceUIProviderService() {
		// Passed through uncached, like the scan and factory services.
		return com.bridetra.metering.izar.module.config.dminternal.api.v1r0.IzarDeviceConfigService.INSTANCE
				.getDefaultDeviceUIProviderService();
	}

	@Override
	public synchronized IDeviceProfileSPI getDeviceProfileService() {
		// synchronized makes the null check and the assignment one step; without it, two threads
		// could each build a wrapper and one of them would be lost.
		if (this.profileService == null) {
			final IDeviceProfileSPI delegate = com.bridetra.metering.izar.module.config.dminternal.api.v1r0.IzarDeviceConfigService.INSTANCE
					.getDeviceProfileService();
			if (delegate != null) {
				this.profileService = new DeviceProfileSpiWrapper(delegate);
			}
		}
		return this.profileService;
	}

	@Override
	public IDeviceFactorySPI getDefaultDeviceFactoryService() {
		return com.bridetra.metering.izar.module.config.advanced.api.v1r0.IzarDeviceConfigService.INSTANCE
				.getDefaultDeviceFactoryService();
	}

	/**
	 * @deprecated the matcher is {@link DeviceMatcherService#INSTANCE}
	 */
	@Deprecated
	@Override
	public IDeviceMatcherService getDeviceMatcherService() {
		// Always the shared matcher singleton, never a wrapper.
		return DeviceMatcherService.INSTANCE;
	}
}
