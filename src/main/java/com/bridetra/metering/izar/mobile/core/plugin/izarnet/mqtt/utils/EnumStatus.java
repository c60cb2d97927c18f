/*
 * Three outcomes an acknowledgement can carry, from success to failure.
 */
package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.utils;

/**
 * Status sent with the acknowledgement of a control channel message.
 */
public enum EnumStatus {

	OK,
	WARN,
	ERROR
}
