package com.bridetra.metering.izar.mobile.core.bean.tour;

/**
 * Where an action of a metering point comes from; stored by name.
 */
public enum EnumActionSource {

	/** created in the app */
	INTERNAL,
	/** imported from the head-end */
	EXTERNAL
}
