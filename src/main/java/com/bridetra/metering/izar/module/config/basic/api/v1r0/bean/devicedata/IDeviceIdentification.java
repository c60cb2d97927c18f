package com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * The interface for device identification access to current and static part.
 * 
 */
@Keep
public interface IDeviceIdentification {

	/**
	 * Checks if the property is there.
	 * 
	 * @param pDeviceDataKey
	 *            Key of asked property.
	 * @return If <code>true</code> the property is available, otherwise not.
	 */
	boolean contains(final EnumDeviceDataKey pDeviceDataKey);

	/**
	 * Gets the value of the property.
	 * 
	 * @param pDeviceDataKey
	 *            Key of asked property.
	 * @return The value of the property.
	 */
	String get(final EnumDeviceDataKey pDeviceDataKey);

}
