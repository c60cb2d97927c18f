/*
 * Declares the Hydrus R4 device model to the framework through the service interface. It names the
 * supported module, the matcher property files used to recognise devices, the communication
 * defaults resource and the required license feature. Matcher paths are built from the module's
 * package name at construction time.
 */
package com.evnevan.device.module.hydrus.r4;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Implementierung der {@link IDeviceModelSPI}-Schnittstelle.
 *
 */
public final class DeviceModelSPIImpl implements IDeviceModelSPI {

	private final String packageFolder;

	/**
	 * Standard-Konstruktor.
	 */
	public DeviceModelSPIImpl() {
		// Turns the module's package name into a resource folder, for example package a.b gives
		// "/a/b/matcher/".
		this.packageFolder = "/" + this.getSupportedDevice().getPackageName().replace('.', '/') + "/matcher/";
	}

	/** {@inheritDoc} */
	@Override
	public EnumDeviceModule getSupportedDevice() {
		return EnumDeviceModule.HYDRUS_R4;
	}

	/** {@inheritDoc} */
	@Override
	public Set<String> getSupportedMatchers() {
		// The paths go into a HashSet, so the order is unspecified and duplicates collapse. The
		// unmodifiable wrapper stops callers from changing the returned set.
		final Set<String> result = new HashSet<String>();

		result.add(packageFolder + "hydrus_r4_50x_AMT.properties");

		result.add(packageFolder + "hydrus_r4_50x_DFS.properties");
		result.add(packageFolder + "hydrus_r4_50x_DME.properties");
		result.add(packageFolder + "hydrus_r4_50x_HYD.properties");
		result.add(packageFolder + "hydrus_r4_50x_SAP.properties");
		result.add(packageFolder + "hydrus_r4_50x_SPL.properties");
		
		result.add(packageFolder + "hydrus_r4_51x_USA_DME.properties");

		result.add(packageFolder + "hydrus_r4_6x5_AMT.properties");
		result.add(packageFolder + "hydrus_r4_6x5_DFS.properties");
		result.add(packageFolder + "hydrus_r4_6x5_DME.properties");
		result.add(packageFolder + "hydrus_r4_6x5_HYD.properties");
		result.add(packageFolder + "hydrus_r4_6x5_SPL.properties");
		
		result.add(packageFolder + "hydrus_r4_6x6_USA_DME.properties");

		return Collections.unmodifiableSet(result);
	}

	/** {@inheritDoc} */
	@Override
	public String getSupportedComParams() {
		// This path is written out in full rather than built from packageFolder, so moving the
		// package means updating it separately.
		return "/com/evnevan/device/module/hydrus/r4/communication/default.properties";
	}

	/** {@inheritDoc} */
	@Override
	public Feature getRequiredFeature() {
		return Feature.CONFIG_ADVANCED;
	}
}
