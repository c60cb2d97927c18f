/*
 * Proxy protocols; declaration order is not version order, since FTP sits between the two HTTP
 * constants.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

/**
 * The values of the DmEnumProxyType simple type. Simple XML reads and writes a value by its constant name.
 */
public enum DmEnumProxyType {
	HTTP_1_0,
	FTP,
	HTTP_1_1,
	SOCKS_4,
	SOCKS_4A,
	SOCKS_5;
}
