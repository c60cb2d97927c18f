/*
 * Password provider for devices without user roles: its passwords carry no role, and a configured
 * password exists only when the security level asks to overwrite with special keys.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DeviceSecurityParameter;
import com.bridetra.metering.izar.module.internal.utils.enums.EnumDeviceSecurityLevel;

/**
 * Optical communication passwords of devices without user roles. The configured password is the
 * optical password the app writes to devices (security level OVERWRITE_WITH_SPECIAL).
 */
public final class DeviceCommunicationPasswordProviderImpl extends AbstractDeviceCommunicationPasswordProvider {

	public static final DeviceCommunicationPasswordProviderImpl INSTANCE = new DeviceCommunicationPasswordProviderImpl();

	private DeviceCommunicationPasswordProviderImpl() {
		super();
	}

	@Override
	protected EnumUserRole getRole() {
		return null;
	}

	@Override
	protected String getConfiguredPassword(final DeviceSecurityParameter parameter) {
		// Under any other level, the empty string makes the base class leave CONFIGURED out of the
		// candidates.
		return (parameter.getDeviceSecurityLevel() == EnumDeviceSecurityLevel.OVERWRITE_WITH_SPECIAL
				? parameter.getWriteOptoKeySitpUtl1Key()
				: "");
	}
}
