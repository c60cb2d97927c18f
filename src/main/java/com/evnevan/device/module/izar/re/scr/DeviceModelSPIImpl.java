/*
 * Describes the supported device module to the framework: the IR_T_EXT_SCR device, the
 * CONFIG_ADVANCED license feature, no communication parameters, and a single matcher properties
 * file located under the device's package folder.
 */
package com.evnevan.device.module.izar.re.scr;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class DeviceModelSPIImpl implements IDeviceModelSPI {

	private final String packageFolder;

	public DeviceModelSPIImpl() {
		super();
		// Dots in the package name become slashes, so a package a.b yields "/a/b/matcher/". This
		// prefix is computed once and reused by getSupportedMatchers.
		packageFolder = new StringBuilder().append("/").append(getSupportedDevice().getPackageName().replace('.', '/')).append("/matcher/").toString();
	}

	@Override
	public String getSupportedComParams() {
		return null;
	}

	@Override
	public Feature getRequiredFeature() {
		return Feature.CONFIG_ADVANCED;
	}

	@Override
	public EnumDeviceModule getSupportedDevice() {
		return EnumDeviceModule.IR_T_EXT_SCR;
	}

	@Override
	public Set<String> getSupportedMatchers() {
		Set<String> result = new HashSet<String>();
		result.add(new StringBuilder().append(packageFolder).append("scrgwf.properties").toString());
		return Collections.unmodifiableSet(result);
	}
}
