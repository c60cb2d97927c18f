/*
 * Describes this device module to its host through IDeviceModelSPI. It reports IR_R_ECHELON_V2 as
 * the device, a fixed set of matcher property-file paths, no communication parameters, and
 * CONFIG_ADVANCED as the required feature. The constructor builds the matcher folder from the
 * device's package name before any matcher path is produced.
 */
package com.evnevan.device.module.izar.rec.mbus.ev2;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Service to provide a model provider.
 */
public final class DeviceModelSPIImpl implements IDeviceModelSPI {

	/**
	 * Set once in the constructor and reused as the prefix of every matcher path.
	 */
	private final String packageFolder;

	/**
	 * Default constructor
	 */
	public DeviceModelSPIImpl() {
		// Dots become slashes, with a slash at both ends so that file names can be appended
		// directly. For example, a package name a.b.c yields /a/b/c/matcher/.
		packageFolder = "/" + getSupportedDevice().getPackageName().replace('.', '/') + "/matcher/";
	}

	/**
	 * Returns the supported device.
	 *
	 * @return the device as {@link EnumDeviceModule}
	 */
	@Override
	public EnumDeviceModule getSupportedDevice() {
		return EnumDeviceModule.IR_R_ECHELON_V2;
	}

	@Override
	public Set<String> getSupportedMatchers() {
		// Each entry is packageFolder plus one fixed file name. The result is wrapped
		// unmodifiable, so callers cannot add or remove matchers.
		final Set<String> result = new HashSet<>();
		result.add(packageFolder + "IzarRadioReceiverMBusEchelonV2_010001.properties");
		result.add(packageFolder + "IzarRadioReceiverMBusEchelonV2_main020101_mbr020101.properties");
		result.add(packageFolder + "IzarRadioReceiverMBusEchelonV2_main020202_mbr020202.properties");
		result.add(packageFolder + "IzarRadioReceiverMBusEchelonV2_main020303_mbr020202.properties");
		result.add(packageFolder + "IzarRadioReceiverMBusEchelonV2_main020304_mbr020202.properties");
		result.add(packageFolder + "IzarRadioReceiverMBusEchelonV2_main020405_mbr020202.properties");
		return Collections.unmodifiableSet(result);
	}

	@Override
	public String getSupportedComParams() {
		// Returns null, not an empty string.
		return null;
	}

	@Override
	public Feature getRequiredFeature() {
		return Feature.CONFIG_ADVANCED;
	}

}
