/*
 * Three plain constants naming a combined alarm state, with no lookup helper.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums;

/**
 * The alarm state over all data sources: on, off, or on for some of them.
 */
public enum EnumGlobalAlarmState {

	ON,
	OFF,
	PARTLY_ON
}
