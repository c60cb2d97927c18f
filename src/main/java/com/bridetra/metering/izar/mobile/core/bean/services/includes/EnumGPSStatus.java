package com.bridetra.metering.izar.mobile.core.bean.services.includes;

/**
 * Status of the GPS service.
 */
public enum EnumGPSStatus {

	/** positions are received */
	READY,
	/** no position is received */
	NO_DATA
}
