/*
 * Two data-free constants that callers tell apart by identity or by name().
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums;

/**
 * The kind of file server.
 */
public enum EnumFtpServerType {

	FTP,
	SFTP
}
