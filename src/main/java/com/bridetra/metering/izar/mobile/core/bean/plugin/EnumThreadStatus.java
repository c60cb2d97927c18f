/*
 * Thread plugin states; the type itself enforces no order among them.
 */
package com.bridetra.metering.izar.mobile.core.bean.plugin;

/**
 * Status of a thread plugin.
 */
public enum EnumThreadStatus {

	STOPPED,
	WORKING,
	DONE
}
