/*
 * Receives device-related callbacks for one package and keeps only a device status or an event
 * list as its result. Key, default-key, reception-statistics and system-diagnostics callbacks are
 * ignored. RepackingCallback creates it and later reads the kept package through getParsedPackage.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.read.repack;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.CallbackResult;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.DeviceDataParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device.IzarEventListPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device.IzarReceptionStatistics;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device.IzarSystemDiagnostics;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.edn.IzarDefaultKeys;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.edn.IzarDeviceKey;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.mobile.IzarMobileDeviceStatus;

public class DeviceDataPackagerRepacker implements DeviceDataParser<IzarDataContext>, RepackingParser {

	/**
	 * Holds the last status or event list delivered. It stays null if only the ignored callbacks
	 * arrived, so getParsedPackage then returns null.
	 */
	private IzarDataPackage izarDataPackage;

	/**
	 * Passes the parent context through unchanged, so every callback sees the same context the
	 * stream reader supplied.
	 */
	@Override
	public IzarDataContext getParserSpecificContext(final IzarDataContext parentContext, final IzarDataPackageInfo info) {
		return parentContext;
	}

	@Override
	public IzarDataPackage getParsedPackage() {
		return izarDataPackage;
	}

	/**
	 * Ignored: keys are not turned into a result package.
	 */
	@Override
	public void onHytertiaryDeviceKey(final IzarDataContext context, final IzarDataPackageInfo info, final IzarDeviceKey deviceKey) {
	}

	@Override
	public void onHytertiaryDefaultKey(final IzarDataContext context, final IzarDataPackageInfo info, final IzarDefaultKeys keys) {
	}

	@Override
	public void onHytertiaryReceptionStatistics(final IzarDataContext context, final IzarDataPackageInfo info,
		final IzarReceptionStatistics receptionStatistics) {
	}

	@Override
	public void onHytertiarySystemDiagnostics(final IzarDataContext context, final IzarDataPackageInfo info,
		final IzarSystemDiagnostics systemDiagnostics) {
	}

	@Override
	public void onHytertiaryDeviceStatus(final IzarDataContext context, final IzarDataPackageInfo info, final IzarMobileDeviceStatus status) {
		// A later status or event list replaces an earlier one, so only the last of them is
		// returned.
		this.izarDataPackage = status;
	}

	@Override
	public void onHytertiaryEventList(final IzarDataContext context, final IzarDataPackageInfo info, final IzarEventListPackage ielp) {
		this.izarDataPackage = ielp;
	}

	/**
	 * Returns a new CallbackResult without inspecting context or info; before and after do no work
	 * here.
	 */
	@Override
	public CallbackResult before(final IzarDataContext context, final IzarDataPackageInfo info) {
		return new CallbackResult();
	}

	@Override
	public CallbackResult after(final IzarDataContext context, final IzarDataPackageInfo info) {
		return new CallbackResult();
	}

}
