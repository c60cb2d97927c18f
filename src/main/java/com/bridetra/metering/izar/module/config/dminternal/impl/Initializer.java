package com.bridetra.metering.izar.module.config.dminternal.impl;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseService;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Initialize the module.
 * It is a singleton which make sure that the initialization is done exactly once.
 */
public final class Initializer {
	public static final Initializer INSTANCE = new Initializer();

	private final AtomicBoolean initialized = new AtomicBoolean(false);

	private Initializer() {
		super();
	}

	/**
	 * make initialization of module behavior (license check, done only once)
	 */
	public void initDeviceConfig() {
		synchronized (this) {
			// The license check runs until one call passes it; synchronized makes concurrent callers
			// wait until it finishes. Later calls return at once without checking again.
			if (!initialized.get()) {
				// check license
				final LicenseService lic = LicenseService.getInstance();
				if (!lic.validate()) {
					throw new IllegalStateException("Invalid license");
				}
				if (!lic.hasFeature(Feature.CONFIG_ADVANCED)) {
					throw new IllegalStateException("License Feature CONFIG_ADVANCED missing");
				}
				initialized.set(true);
			}
		}
	}
}
