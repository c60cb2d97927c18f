/*
 * Kinds of tour notification; plain constants with no stored values.
 */
package com.bridetra.metering.izar.mobile.core.bean.services.includes;

/**
 * Kinds of notification shown during a tour.
 */
public enum EnumNotificationType {

	SEVERITY_ON_DEVICE,
	VALUE_ON_DEVICE,
	WAIT_FOR_TELEGRAM,
	TWO_WAY_EVENT
}
