package com.bridetra.metering.izar.mobile.core.bean.tour;

/**
 * How the meter of a metering point is built; stored by name.
 */
public enum EnumDeviceFeatureType {

	/** not yet known */
	UNKNOWN,
	/** a meter without radio */
	SIMPLE_METER,
	/** a meter with a separate radio adapter */
	RADIO_ADAPTER,
	/** a meter with built-in radio */
	ALL_IN_ONE
}
