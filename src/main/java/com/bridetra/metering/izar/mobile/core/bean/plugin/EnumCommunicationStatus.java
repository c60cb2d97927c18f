/*
 * Plugin communication states; the type itself enforces no transitions between them.
 */
package com.bridetra.metering.izar.mobile.core.bean.plugin;

/**
 * Status of a communication plugin.
 */
public enum EnumCommunicationStatus {

	NOT_INITIALIZED,
	STOPPED,
	CONNECTING,
	CONNECTED,
	DISCONNECTED,
	ERROR,
	FAILURE
}
