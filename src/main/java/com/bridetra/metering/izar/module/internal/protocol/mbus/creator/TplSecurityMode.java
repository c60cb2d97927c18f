/*
 * Base for transport layer security modes: encrypts payloads and formats configuration data before
 * encryption.
 */
package com.bridetra.metering.izar.module.internal.protocol.mbus.creator;

public abstract class TplSecurityMode
{
	public abstract byte[] crypt(byte[] encData, TplSettings settings, AflSettings aflSettings);

	public abstract byte[] createConfigData(byte[] configData, int tplStatus, TplSettings settings);

}
