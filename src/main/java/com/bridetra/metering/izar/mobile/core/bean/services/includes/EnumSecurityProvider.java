package com.bridetra.metering.izar.mobile.core.bean.services.includes;

/**
 * Where the keys of the device are kept; the display text is in the i18n bundle
 * "/i18n/mobile/common/common" under the constant name.
 */
public enum EnumSecurityProvider {

	/** PEM-encoded in the configuration */
	PEM
}
