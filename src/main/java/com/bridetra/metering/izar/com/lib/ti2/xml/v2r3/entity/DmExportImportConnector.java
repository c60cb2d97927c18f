/*
 * Four connector names; text outside these four cannot be read into this type.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

/**
 * The values of the DmExportImportConnector simple type. Simple XML reads and writes a value by its constant name.
 */
public enum DmExportImportConnector {
	FTP_SERVER,
	SFTP_SERVER,
	MNG_MESSAGE_BROKER,
	PROD_MESSAGE_BROKER;
}
