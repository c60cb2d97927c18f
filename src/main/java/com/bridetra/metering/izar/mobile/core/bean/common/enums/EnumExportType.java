package com.bridetra.metering.izar.mobile.core.bean.common.enums;

/**
 * Types of exported meter data files.
 */
public enum EnumExportType {

	/** meter data */
	MDP,
	/** meter data signed for the XML digital signature */
	XPP
}
