package com.bridetra.metering.izar.mobile.core.bean.services.includes;

/**
 * The kind of data converter the app works as.
 */
public enum EnumDcType {

	/** mobile data collector */
	MDC
}
