/*
 * Holds two per-device password stores keyed by device id, and from them builds both the list of
 * candidates to try and the password for each candidate. Callers first ask getPossiblePasswords
 * for the try order, then call getOptoCommunicationPassword for each entry, and record the one
 * that opened the device with setLastSuccessfulUsedPassword. The configured password is read from
 * the settings service on every call; subclasses decide its role and which setting holds it. Both
 * stores are concurrent maps, so one instance can be used from several threads.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.mobile.core.bean.services.IDeviceCommunicationPasswordProvider;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DeviceSecurityParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.EnumUsePassword;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Keeps, per device, the password the user entered and the one that last opened the device, and
 * offers them with the configured password in the order of {@link EnumUsePassword}.
 */
abstract class AbstractDeviceCommunicationPasswordProvider implements IDeviceCommunicationPasswordProvider {

	private static final Logger LOG = LoggerFactory.getLogger(AbstractDeviceCommunicationPasswordProvider.class);

	/**
	 * A password with the role it is used for.
	 */
	static final class PasswordDefinition implements ICommunicationPasswordDefinition {

		private final EnumUserRole role;

		private final HexString password;

		PasswordDefinition(final EnumUserRole role, final HexString password) {
			this.role = role;
			this.password = password;
		}

		@Override
		public EnumUserRole getRole() {
			return this.role;
		}

		@Override
		public HexString getPassword() {
			return this.password;
		}

		@Override
		public boolean isEmpty() {
			// A definition is empty when it has no password or zero bytes; the NONE candidate
			// produces the latter.
			return this.password == null || this.password.getByteCount() == 0;
		}

		@Override
		public String toString() {
			// the password itself is left out
			return "PasswordDefinition(role=" + this.role + ", empty=" + isEmpty() + ")";
		}
	}

	/**
	 * Passwords typed by the user, per device id; passing a null password removes the entry.
	 */
	private final Map<HexString, HexString> userProvided = new ConcurrentHashMap<>();

	/**
	 * Definitions that last opened each device, kept with their own role rather than the
	 * provider's.
	 */
	private final Map<HexString, ICommunicationPasswordDefinition> lastSuccessful = new ConcurrentHashMap<>();

	/**
	 * @return the role the passwords of this provider are used with, null for devices without
	 *         roles
	 */
	protected abstract EnumUserRole getRole();

	/**
	 * @param parameter the device security settings
	 * @return the configured password as hex digits, empty if none
	 */
	protected abstract String getConfiguredPassword(DeviceSecurityParameter parameter);

	@Override
	public boolean setUserProvidedOptoCommunicationPassword(final HexString optoCommunicationPassword,
			final HexString deviceId) {
		boolean result = false;
		// ConcurrentHashMap rejects null keys, so a null device id is ignored and answers false;
		// the result is true only when a password was stored.
		if (deviceId != null) {
			if (optoCommunicationPassword == null) {
				this.userProvided.remove(deviceId);
			} else {
				this.userProvided.put(deviceId, optoCommunicationPassword);
				result = true;
			}
		}
		return result;
	}

	@Override
	public boolean setLastSuccessfulUsedPassword(final ICommunicationPasswordDefinition pw, final HexString deviceId) {
		boolean result = false;
		if (deviceId != null) {
			if (pw == null) {
				this.lastSuccessful.remove(deviceId);
			} else {
				this.lastSuccessful.put(deviceId, pw);
				result = true;
			}
		}
		return result;
	}

	@Override
	public ICommunicationPasswordDefinition getOptoCommunicationPassword(final EnumUsePassword currentPassword,
			final HexString deviceId) {
		ICommunicationPasswordDefinition result = null;
		if (currentPassword != null) {
			switch (currentPassword) {
			case LAST_SUCCESSFUL:
				// The stored definition is returned as is; a null device id yields null instead of
				// a map lookup that would throw.
				result = (deviceId == null ? null : this.lastSuccessful.get(deviceId));
				break;
			case USER_PROVIDED:
				final HexString pw = (deviceId == null ? null : this.userProvided.get(deviceId));
				result = (pw == null ? null : new PasswordDefinition(getRole(), pw));
				break;
			case CONFIGURED:
				final String configured = loadConfiguredPassword();
				// An empty setting or a failed settings read gives null, so CONFIGURED then yields
				// nothing.
				result = (configured.isEmpty() ? null : new PasswordDefinition(getRole(), new HexString(configured)));
				break;
			case NONE:
				// NONE always yields a definition with zero bytes, whose isEmpty() is true.
				result = new PasswordDefinition(getRole(), new HexString(new byte[0]));
				break;
			default:
				break;
			}
		}
		return result;
	}

	@Override
	public List<EnumUsePassword> getPossiblePasswords(final HexString deviceId) {
		final List<EnumUsePassword> result = new ArrayList<>();
		// The list is the try order: for a device with only a user password and no configured one,
		// the list is [USER_PROVIDED, NONE]; NONE is always last.
		if (deviceId != null && this.lastSuccessful.containsKey(deviceId)) {
			result.add(EnumUsePassword.LAST_SUCCESSFUL);
		}
		if (deviceId != null && this.userProvided.containsKey(deviceId)) {
			result.add(EnumUsePassword.USER_PROVIDED);
		}
		if (!loadConfiguredPassword().isEmpty()) {
			result.add(EnumUsePassword.CONFIGURED);
		}
		result.add(EnumUsePassword.NONE);
		return result;
	}

	private String loadConfiguredPassword() {
		String result = "";
		try {
			final DeviceSecurityParameter parameter =
					ServicesImpl.INSTANCE.getSettingsService().getConfig(new DeviceSecurityParameter());
			result = StringUtils.trimToEmpty(getConfiguredPassword(parameter));
		} catch (final IOException ex) {
			LOG.error("Cannot load the device security settings.", ex);
		}
		return result;
	}
}
