/*
 * Keeps one shared registry, reached through INSTANCE, that maps a Class key to the controller
 * object registered for it. Typed getters look up by that key and return null when nothing is
 * registered or when the stored object is not an instance of the requested type. It also builds a
 * one-line license and role summary from device identification data, using localized messages.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.common;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The Class {@link ControllerHelper} provides access to the registered controllers, e.g. ITourController and IMainController.
 */
public final class ControllerHelper {

	public static final ControllerHelper INSTANCE = new ControllerHelper();

	/**
	 * Keyed by the exact Class passed at registration, so registering again under the same class
	 * replaces the earlier controller.
	 */
	private final Map<Class<?>, Object> controllers = new HashMap<Class<?>, Object>();

	private ControllerHelper() {
	}

	/**
	 * Gets the main controller.
	 * 
	 * @return the main controller
	 */
	public IMainController getMainController() {
		return getController(IMainController.class);
	}

	/**
	 * Gets the tour controller.
	 * 
	 * @return the tour controller
	 */
	public ITourController getTourController() {
		return getController(ITourController.class);
	}

	public IViewRunningController getViewRunningController() {
		return getController(IViewRunningController.class);
	}

	@SuppressWarnings("unchecked")
	public <T> T getController(final Class<T> clazz) {
		Object result = controllers.get(clazz);
		if (result == null)
			return null;
		// The isAssignableFrom check guards the unchecked cast, because registerObject can store
		// any object under any class key; a mismatch yields null rather than a ClassCastException.
		return clazz.isAssignableFrom(result.getClass()) ? (T) result : null;
	}

	public <T> void register(final Class<T> clazz, final T controller) {
		controllers.put(clazz, controller);
	}

	/**
	 * Unlike register, the compiler does not check that controller matches clazz, so a wrong
	 * pairing only shows up later as null from getController.
	 */
	public <T> void registerObject(final Class<T> clazz, final Object controller) {
		controllers.put(clazz, controller);
	}

	/**
	 * Returns null for a null id. A missing or empty USER_LICENSE falls back to the STANDARD
	 * message key; otherwise the upper-cased value is used as the key. For example, license "pro"
	 * is looked up as "PRO".
	 */
	public String getLicenseDetails(IDeviceIdentification id) {
		if (id == null)
			return null;

		String license = null;
		if (id.contains(EnumDeviceDataKey.USER_LICENSE)) {
			license = id.get(EnumDeviceDataKey.USER_LICENSE);
		}
		if (license == null || license.isEmpty()) {
			license = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", "STANDARD");
		} else {
			license = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", license.toUpperCase());
		}
		StringBuilder str = new StringBuilder();
		str.append(String.format("License: \"%s\"", license));

		// Without a USER_ROLE entry, the result holds only the license part. With an empty role it
		// falls back to CONSUMER, giving e.g. License: "..."  Role: "...".
		if (!id.contains(EnumDeviceDataKey.USER_ROLE))
			return str.toString();

		String role = id.get(EnumDeviceDataKey.USER_ROLE);
		if (role == null || role.isEmpty()) {
			role = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", "CONSUMER");
		} else {
			role = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", role.toUpperCase());
		}

		if (role != null) {
			str.append("  ");
			str.append(String.format("Role: \"%s\"", role));
		}
		return str.toString();
	}
}
