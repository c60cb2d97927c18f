package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal;

/**
 * <p>
 * Exception class for internal exception handle within the MBus device plugin for kamstrup.
 * </p>
 * 
 */
public class KamstrupDevicePluginException extends Exception {

	private static final long serialVersionUID = -184356506526943165L;

	/**
	 * The exception is checked, so every failed lookup in the factory must be caught or declared.
	 * The plugin catches it and falls back to default interpretation.
	 */
	public KamstrupDevicePluginException(String message) {
		super(message);
	}

	public KamstrupDevicePluginException(String message, Throwable cause) {
		super(message, cause);
	}

}
