/*
 * Connection layers of a communication plugin; plain constants with no stored values.
 */
package com.bridetra.metering.izar.mobile.core.bean.plugin;

/**
 * The layer over which a communication plugin is connected.
 */
public enum EnumCommunicationLayer {

	BLUETOOTH,
	SERIAL,
	USB,
	ETHERNET_WIFI,
	NETWORK_G5
}
