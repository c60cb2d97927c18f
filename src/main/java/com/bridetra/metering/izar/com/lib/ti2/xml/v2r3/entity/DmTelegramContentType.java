/*
 * Lists the two allowed values of the DmTelegramContentType simple type.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

/**
 * The values of the DmTelegramContentType simple type. Simple XML reads and writes a value by its constant name.
 */
public enum DmTelegramContentType {
	STANDARD,
	STATIC;
}
