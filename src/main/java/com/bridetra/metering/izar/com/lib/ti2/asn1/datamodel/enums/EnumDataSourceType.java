/*
 * Lists the ways a data source selects devices: all of them, by device id, or by device type.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums;

/**
 * The kind of selection of a data source.
 */
public enum EnumDataSourceType {

	ALL,
	DEVICE_ID,
	DEVICE_TYPE
}
