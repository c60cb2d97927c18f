/*
 * Plain list of meter key types, with no stored values or methods.
 */
package com.bridetra.metering.izar.mobile.core.bean.common.utils;

/**
 * Types of the keys of a meter, as exchanged in the HyTertiary XML.
 */
public enum EnumKeyType {

	NONE,
	AES_128,
	DES,
	OPTO
}
