/*
 * Tells the device framework that this module serves the HYDRUS device, where its matcher and
 * communication property files lie on the classpath, and which license feature it needs.
 */
package com.evnevan.device.module.hydrus;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/*
 * Implementation of {@link IDeviceModelSPI} for the Hydrus device
 */
public final class DeviceModelSPIImpl implements IDeviceModelSPI {
	private static final String MATCHER_SUBFOLDER = "/matcher/";
	private static final String COM_SUBFOLDER = "/communication/";

	/**
	 * Built during construction by calling getSupportedDevice(), which only returns a constant, so
	 * no instance state is needed yet; a package name a.b.c gives /a/b/c.
	 */
	private final String packageFolder = '/' + getSupportedDevice().getPackageName().replace('.', '/');

	@Override
	public EnumDeviceModule getSupportedDevice() {
		return EnumDeviceModule.HYDRUS;
	}

	@Override
	public Set<String> getSupportedMatchers() {
		// Twelve paths, covering 129, 300 and 333, each with AMT, DFS, HYD and SAP; for package
		// a.b.c the first is /a/b/c/matcher/hydrus_129_AMT.properties.
		Set<String> result = new HashSet<>();
		result.add(this.packageFolder + MATCHER_SUBFOLDER + "hydrus_129_AMT.properties");
		result.add(this.packageFolder + MATCHER_SUBFOLDER + "hydrus_129_DFS.properties");
		result.add(this.packageFolder + MATCHER_SUBFOLDER + "hydrus_129_HYD.properties");
		result.add(this.packageFolder + MATCHER_SUBFOLDER + "hydrus_129_SAP.properties");
		result.add(this.packageFolder + MATCHER_SUBFOLDER + "hydrus_300_AMT.properties");
		result.add(this.packageFolder + MATCHER_SUBFOLDER + "hydrus_300_DFS.properties");
		result.add(this.packageFolder + MATCHER_SUBFOLDER + "hydrus_300_HYD.properties");
		result.add(this.packageFolder + MATCHER_SUBFOLDER + "hydrus_300_SAP.properties");
		result.add(this.packageFolder + MATCHER_SUBFOLDER + "hydrus_333_AMT.properties");
		result.add(this.packageFolder + MATCHER_SUBFOLDER + "hydrus_333_DFS.properties");
		result.add(this.packageFolder + MATCHER_SUBFOLDER + "hydrus_333_HYD.properties");
		result.add(this.packageFolder + MATCHER_SUBFOLDER + "hydrus_333_SAP.properties");
		// Callers get a read-only view and cannot add or remove matchers.
		return Collections.unmodifiableSet(result);
	}

	@Override
	public String getSupportedComParams() {
		// One shared file under /communication/ holds the default communication parameters.
		return this.packageFolder + COM_SUBFOLDER + "default.properties";
	}

	@Override
	public Feature getRequiredFeature() {
		return Feature.CONFIG_ADVANCED;
	}
}
