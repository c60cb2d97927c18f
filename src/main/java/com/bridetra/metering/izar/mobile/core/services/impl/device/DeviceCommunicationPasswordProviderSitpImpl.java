/*
 * Password provider for SITP devices: every password it builds carries the UTILITY role, and its
 * configured candidate is the SITP utility communication key from the security settings.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DeviceSecurityParameter;

/**
 * Optical communication passwords of devices with user roles (SITP). The passwords are used with
 * the UTILITY role; the configured one is the utility key of the device security settings.
 */
public final class DeviceCommunicationPasswordProviderSitpImpl extends AbstractDeviceCommunicationPasswordProvider {

	public static final DeviceCommunicationPasswordProviderSitpImpl INSTANCE =
			new DeviceCommunicationPasswordProviderSitpImpl();

	private DeviceCommunicationPasswordProviderSitpImpl() {
		super();
	}

	@Override
	protected EnumUserRole getRole() {
		return EnumUserRole.UTILITY;
	}

	@Override
	protected String getConfiguredPassword(final DeviceSecurityParameter parameter) {
		// Returned untrimmed; the base class trims it and turns null into empty, so a blank
		// setting means there is no configured candidate.
		return parameter.getCommunicationSitpUtlKey();
	}
}
