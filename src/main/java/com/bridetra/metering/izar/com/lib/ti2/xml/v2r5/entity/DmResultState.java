/*
 * Result states FAIL, PASS and SKIPPED; FAIL is declared first, so its ordinal is 0.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

/**
 * The values of the DmResultState simple type. Simple XML reads and writes a value by its constant name.
 */
public enum DmResultState {
	FAIL,
	PASS,
	SKIPPED;
}
