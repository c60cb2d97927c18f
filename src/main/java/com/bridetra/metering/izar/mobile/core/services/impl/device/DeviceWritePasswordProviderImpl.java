/*
 * Reads the device security settings and turns them into four write passwords placed in a device
 * handle's configuration. The optical and radio levels are judged separately. Each level gives a
 * short key from its first setting, and a long key from its first and second settings joined. The
 * configuration is fetched from the device utility service, changed, and set back on every call.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device;

import com.bridetra.metering.izar.mobile.core.bean.services.IDeviceWritePasswordProvider;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DeviceSecurityParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.common.ConfigurationSettingsAdv;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.utils.enums.EnumDeviceSecurityLevel;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Puts the passwords and keys that the device security settings ask to write into the
 * configuration of a device handle, so that the next write operation sets them on the device.
 * <ul>
 * <li>optical: the first key (8 bytes) is the optical password; with the second part it gives the
 * 16-byte SITP utility key;</li>
 * <li>radio: the first key (8 bytes) is the real data / PRIOS key; with the second part it gives
 * the 16-byte open metering key.</li>
 * </ul>
 * Only the level OVERWRITE_WITH_SPECIAL brings keys: with KEEP_EXISTING nothing is written, and no
 * default key is held by the app, so OVERWRITE_WITH_DEFAULT writes nothing either.
 */
public final class DeviceWritePasswordProviderImpl implements IDeviceWritePasswordProvider {

	public static final DeviceWritePasswordProviderImpl INSTANCE = new DeviceWritePasswordProviderImpl();

	private static final Logger LOG = LoggerFactory.getLogger(DeviceWritePasswordProviderImpl.class);

	private DeviceWritePasswordProviderImpl() {
		super();
	}

	@Override
	public void setWritePasswordsToDevice(final IDeviceHandle deviceHandle) throws DeviceException {
		DeviceSecurityParameter parameter;
		try {
			parameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DeviceSecurityParameter());
		} catch (final IOException ex) {
			throw new DeviceException(ex);
		}

		HexString opticalPassword = null;
		HexString sitpUtlKey = null;
		if (parameter.getDeviceSecurityLevel() == EnumDeviceSecurityLevel.OVERWRITE_WITH_SPECIAL) {
			final String first = StringUtils.trimToEmpty(parameter.getWriteOptoKeySitpUtl1Key());
			final String second = StringUtils.trimToEmpty(parameter.getWriteSitpUtility2Key());
			opticalPassword = toHex(first);
			// The long key needs both parts: if the first part is set and the second is blank,
			// only the optical password is set; if the first is blank, neither is set, even when
			// the second is.
			sitpUtlKey = (first.isEmpty() || second.isEmpty()) ? null : toHex(first + second);
		} else if (parameter.getDeviceSecurityLevel() == EnumDeviceSecurityLevel.OVERWRITE_WITH_DEFAULT) {
			// Only a warning: under OVERWRITE_WITH_DEFAULT both optical values stay null, just as
			// under KEEP_EXISTING.
			LOG.warn("No default optical password is available; the password of the device is kept.");
		}

		HexString realdataPriosKey = null;
		HexString openMeteringKey = null;
		if (parameter.getDeviceSecurityLevelRadio() == EnumDeviceSecurityLevel.OVERWRITE_WITH_SPECIAL) {
			final String first = StringUtils.trimToEmpty(parameter.getWriteRadioDesKeyAes1Key());
			final String second = StringUtils.trimToEmpty(parameter.getWriteRadioAes2Key());
			realdataPriosKey = toHex(first);
			// Same rule as for optical: the open metering key is the first and second radio parts
			// joined, and stays null unless both are set.
			openMeteringKey = (first.isEmpty() || second.isEmpty()) ? null : toHex(first + second);
		} else if (parameter.getDeviceSecurityLevelRadio() == EnumDeviceSecurityLevel.OVERWRITE_WITH_DEFAULT) {
			LOG.warn("No default radio key is available; the keys of the device are kept.");
		}

		final IDeviceUtilSPI utilService =
				ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUtilService();
		final ConfigurationSettingsAdv configuration = utilService.getConfiguration(deviceHandle);
		// All four values are passed even when null, for example when both levels are
		// KEEP_EXISTING.
		configuration.setWritePasswords(opticalPassword, realdataPriosKey, openMeteringKey, sitpUtlKey);
		utilService.setConfiguration(deviceHandle, configuration);
	}

	private static HexString toHex(final String hex) {
		// A blank setting means no key; trimToEmpty has already turned null into empty.
		return hex.isEmpty() ? null : new HexString(hex);
	}
}
