package com.bridetra.metering.izar.mobile.core.bean.config;

/**
 * Actions of a device configuration shortcut that can be put on the dashboard.
 */
public enum EnumShortcutAction {

	/** open the configuration of the device */
	CONFIG,
	/** export all logs of the device */
	EXPORT_ALL_LOGS
}
