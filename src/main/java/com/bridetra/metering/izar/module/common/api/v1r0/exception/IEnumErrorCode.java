package com.bridetra.metering.izar.module.common.api.v1r0.exception;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;

/**
 * Intended for enums, whose built-in name() and ordinal() already satisfy both methods.
 */
@Keep
public interface IEnumErrorCode<E extends Enum<E>> extends Serializable {

	/**
	 * Name of the error code, as given by {@link Enum#name()}.
	 */
	String name();

	/**
	 * Ordinal of the error code, as given by {@link Enum#ordinal()}.
	 */
	int ordinal();
	
}
