/*
 * Puts a fixed three-byte extended link layer header in front of the data when enabled or when the
 * security mode is 7; otherwise it returns the input array itself.
 */
package com.bridetra.metering.izar.module.internal.protocol.mbus.creator;

public class EllSettings
{

	private boolean use = false;

	public EllSettings setUse(boolean use)
	{
		this.use = use;
		return this;
	}

	public byte[] create(byte[] data, TplSettings settings)
	{
		byte[] ret = data;
		// Null settings is allowed, and then only the use flag decides.
		if (this.use || (settings != null && settings.getSecurityMode() == 7))
		{
			// prepend the extended link layer header
			byte[] ell = new byte[] { (byte) 0x8c, (byte) 0x84, (byte) 0x26 };
			ret = new byte[data.length + ell.length];
			System.arraycopy(ell, 0, ret, 0, ell.length);
			System.arraycopy(data, 0, ret, ell.length, data.length);
		}
		return ret;
	}

}
