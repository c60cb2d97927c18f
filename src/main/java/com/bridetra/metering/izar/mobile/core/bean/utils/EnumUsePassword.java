package com.bridetra.metering.izar.mobile.core.bean.utils;

/**
 * The sources of the password for the optical communication with a device, in the order in which
 * they are tried.
 */
public enum EnumUsePassword {

	/** the password that last opened the device */
	LAST_SUCCESSFUL,
	/** the password the user entered for the device */
	USER_PROVIDED,
	/** the password from the device security settings */
	CONFIGURED,
	/** no password */
	NONE
}
