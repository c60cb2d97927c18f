package com.bridetra.metering.izar.mobile.core.bean.common.enums;

/**
 * Map tile providers; stored by name in the map configuration ("provider").
 */
public enum EnumProvider {

	/** local map files on an Android device */
	IZAR_LOCAL_ANDROID
}
