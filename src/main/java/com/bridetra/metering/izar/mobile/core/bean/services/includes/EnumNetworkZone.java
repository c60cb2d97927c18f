/*
 * Network zones used to choose a proxy; plain constants with no values.
 */
package com.bridetra.metering.izar.mobile.core.bean.services.includes;

/**
 * Network zones for which a proxy is chosen.
 */
public enum EnumNetworkZone {

	INTERNET,
	IZARNET
}
