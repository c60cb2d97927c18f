package com.bridetra.metering.izar.module.config.basic.api.v1r0;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.service.IDeviceConfigSPI;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * The default api service for the device config module.
 * 
 */
@Keep
public final class IzarDeviceConfigService {

	public static final IzarDeviceConfigService INSTANCE = new IzarDeviceConfigService();

	private IDeviceConfigSPI deviceConfigService;

	private IzarDeviceConfigService() {
		super();
	}

	/**
	 * Returns the first provider ServiceLoader finds on the class path and ignores any others.
	 * Returns null when no provider is registered.
	 */
	private <T> T loadService(final Class<T> pServiceClass) {
		final ServiceLoader<T> lServiceLoader = ServiceLoader.load(pServiceClass);

		final Iterator<T> lServiceIter = lServiceLoader.iterator();
		return lServiceIter.hasNext() ? lServiceIter.next() : null;
	}

	/**
	 * Get the implementation of the device config service definied in {@link IDeviceConfigSPI}.
	 * 
	 * @return The implementation of the device config service definied in
	 *         {@link IDeviceConfigSPI} or null if not existing.
	 */
	public IDeviceConfigSPI getDefaultDeviceConfigService() {
		// The lock on the singleton makes concurrent first calls load only once. A null result is
		// not kept, so each later call searches again.
		synchronized (this) {
			if (deviceConfigService == null) {
				deviceConfigService = loadService(IDeviceConfigSPI.class);
			}
			return deviceConfigService;
		}
	}
}
