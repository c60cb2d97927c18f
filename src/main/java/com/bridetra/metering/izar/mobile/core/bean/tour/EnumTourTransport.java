package com.bridetra.metering.izar.mobile.core.bean.tour;

/**
 * How a tour came to the app; stored by name in the tour.
 */
public enum EnumTourTransport {

	/** imported through the IZAR interface */
	INTERFACE
}
