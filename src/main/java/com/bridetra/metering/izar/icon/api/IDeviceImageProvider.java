package com.bridetra.metering.izar.icon.api;

import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.system.data.enums.NetworkType;

/**
 * Describes one device for an image lookup. The cache key and the lookup key are separate values
 * and need not be equal.
 */
public interface IDeviceImageProvider {

	/**
	 * @return the cache key for the device
	 */
	Object provideCacheKey();

	/**
	 * @return the actual device information to lookup
	 */
	String provideDeviceKey();

	/**
	 * @return the device manufacturer
	 */
	String provideManufacturer();

	/**
	 * @return the device version
	 */
	String provideVersion();

	/**
	 * @return the device medium
	 */
	EnumDeviceCategory provideMedium();

	/**
	 * @return the device network type
	 */
	NetworkType provideNetworkType();

	/**
	 * @return <code>true</code> for meter devices
	 */
	boolean isMeter();
}
