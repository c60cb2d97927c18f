/*
 * Four status names; each must match the element text exactly, including underscores and case.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

/**
 * The values of the DmWWANStatusCode simple type. Simple XML reads and writes a value by its constant name.
 */
public enum DmWWANStatusCode {
	CONNECTED,
	DISCONNECTED,
	SIM_PIN_FAILED,
	SIM_CARD_LOCKED;
}
