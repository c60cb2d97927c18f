/*
 * Gives the two choices for zooming the UI to the screen density; getFromCode maps a stored name
 * back exactly, with null for anything else, and toString passes the common message bundle path
 * and the constant itself to I18nManager for the label.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.includes;

import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

/**
 * Whether the app zooms its UI to the screen density; stored by name in the general settings.
 */
public enum EnumAutoZoomSet {

	GEN_AUTO_ZOOM_SET_ON,
	GEN_AUTO_ZOOM_SET_OFF;

	/**
	 * @param code the stored name
	 * @return the constant, or null if the name is unknown
	 */
	public static EnumAutoZoomSet getFromCode(final String code) {
		for (final EnumAutoZoomSet elt : values()) {
			if (elt.name().equals(code)) {
				return elt;
			}
		}
		return null;
	}

	/**
	 * The text the settings show for the choice.
	 */
	@Override
	public String toString() {
		return I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", this);
	}
}
