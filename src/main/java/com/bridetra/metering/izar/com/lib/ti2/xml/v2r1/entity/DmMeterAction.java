/*
 * Five meter actions, as in v2r0, with NONE as an explicit value.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

/**
 * The values of the DmMeterAction simple type. Simple XML reads and writes a value by its constant name.
 */
public enum DmMeterAction {
	READ,
	EXCHANGE,
	CONFIG,
	INSTALL,
	NONE;
}
