/*
 * Mains power states, including UNKNOWN where the state cannot be told.
 */
package com.bridetra.metering.izar.mobile.core.bean.services.includes;

/**
 * Whether the device runs on mains power.
 */
public enum EnumAcLineStatus {

	OFFLINE,
	ONLINE,
	UNKNOWN
}
