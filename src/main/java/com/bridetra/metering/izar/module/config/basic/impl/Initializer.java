/*
 * Performs one-time, license-gated setup of the basic configuration services and records whether
 * non-default parameters may be used. INSTANCE is the single object. Its constructor defaults the
 * EMF reference clearing queue property. initDeviceConfig validates the license, wires an optical
 * device interpreter built on the primary module's connection factory into the device services,
 * initializes device matching and reads the advanced-configuration feature. Until a call to
 * initDeviceConfig succeeds, allowNonDefaultParameters stays false.
 */
package com.bridetra.metering.izar.module.config.basic.impl;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.mobile.core.services.impl.device.interpreter.DeviceInterpreterOpticalService;
import com.bridetra.metering.izar.mobile.core.services.impl.device.matcher.DeviceMatcherService;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IConnectionFactoryService;
import com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Encapsulates the initialization of the config API
 */
public final class Initializer {
	public static final Initializer INSTANCE = new Initializer();

	/**
	 * This flag is set only after the whole setup has run under the lock, so later calls return
	 * early. If the license lacks the basic configuration feature, it stays false and the next
	 * call runs all the checks again.
	 */
	private final AtomicBoolean initialized = new AtomicBoolean(false);
	private boolean allowNonDefaultParameters;

	// prevent instantiation
	private Initializer() {
		// keep an explicitly set value, otherwise default the EMF reference clearing queue to "false"
		final String property = System.getProperty("org.eclipse.emf.common.util.ReferenceClearingQueue", "false");
		System.setProperty("org.eclipse.emf.common.util.ReferenceClearingQueue", property);
	}

	public boolean allowNonDefaultParameters() {
		return this.allowNonDefaultParameters;
	}

	/**
	 * Initializes and configures the config feature.
	 */
	public void initDeviceConfig() {
		synchronized (this) {
			if (this.initialized.get()) {
				// already initialized
				return;
			}
			final LicenseService lic = LicenseService.getInstance();
			// An invalid license throws before any service is touched.
			if (!lic.validate()) {
				throw new IllegalStateException("Invalid license");
			}
			if (lic.hasFeature(Feature.CONFIG_BASIC)) {
				final IConnectionFactoryService connectionServiceFactory = PrimaryModuleService.INSTANCE.getConnectionFactoryService();
				DeviceServicesImpl.INSTANCE.setDeviceInterpreterService(new DeviceInterpreterOpticalService(connectionServiceFactory));

				DeviceMatcherService.INSTANCE.init(true);

				// Init services:
				DeviceServicesImpl.INSTANCE.setDeviceInterpreterService(new DeviceInterpreterOpticalService(connectionServiceFactory));

				// Without the advanced feature, this is false.
				this.allowNonDefaultParameters = lic.hasFeature(Feature.CONFIG_ADVANCED);

				this.initialized.set(true);
			}
		}
	}
}
