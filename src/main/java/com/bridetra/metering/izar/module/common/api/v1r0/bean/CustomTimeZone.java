/*
 * Exposes a shared GMT TimeZone constant, and the private constructor prevents instantiation.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.bean;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.TimeZone;

@Keep
public final class CustomTimeZone {

	private CustomTimeZone() {
	}

	public static final TimeZone GMT = TimeZone.getTimeZone("GMT");

}
