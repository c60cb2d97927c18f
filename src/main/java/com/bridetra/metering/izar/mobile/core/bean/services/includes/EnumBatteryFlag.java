/*
 * Battery charge states; plain constants with no stored values or order.
 */
package com.bridetra.metering.izar.mobile.core.bean.services.includes;

/**
 * Charge state of the battery of the device.
 */
public enum EnumBatteryFlag {

	HIGH,
	LOW,
	CRITICAL,
	EMPTY,
	CHARGING,
	NO_SYSTEM_BATTERY,
	UNKNOWN
}
