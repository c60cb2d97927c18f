/*
 * Describes this device module to its host: the device it supports, the two matcher property files
 * it offers, and the license feature it requires. It reports null for com params.
 */
package com.evnevan.device.module.corona.er;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
* a devices SPI for device modules
*
*/
public final class DeviceModelSPIImpl implements IDeviceModelSPI {

	private final String packageFolder;

	public DeviceModelSPIImpl() {

		// The matcher folder comes from the device's package name with dots replaced by slashes.
		// For example, a package "a.b" gives "/a/b/matcher/", and file names are appended to that.
		this.packageFolder = "/" + getSupportedDevice().getPackageName().replace('.', '/') + "/matcher/";
	}

	@Override
	public EnumDeviceModule getSupportedDevice() {

		return EnumDeviceModule.CORONA_ER;
	}

	@Override
	public String getSupportedComParams() {

		return null;
	}

	@Override
	public Set<String> getSupportedMatchers() {

		// A new set is built on each call and returned unmodifiable, so callers cannot change the
		// matcher list.
		Set<String> result = new HashSet<>();
        result.add(this.packageFolder + "CoronaER_DME.properties");
        result.add(this.packageFolder + "CoronaER_HYD.properties");
        return Collections.unmodifiableSet(result);
	}

	@Override
	public Feature getRequiredFeature() {

		return Feature.CONFIG_ADVANCED;
	}
}
