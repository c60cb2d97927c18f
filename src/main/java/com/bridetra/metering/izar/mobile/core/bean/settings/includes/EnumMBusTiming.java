/*
 * Gives the three speed choices, slow to fast, for M-Bus communication timing.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.includes;

/**
 * Timing templates of the M-Bus communication.
 */
public enum EnumMBusTiming {

	SLOW,
	MIDDLE,
	FAST
}
