/*
 * Top-level JSON wrapper whose only property, mbd, holds the ManualTelegramData payload.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy;

import com.bridetra.metering.izar.obfuscation.Keep;

@Keep
public class ManualTelegram 
{
	private ManualTelegramData mbd;

	public ManualTelegramData getMbd() 
	{
		return mbd;
	}

	public void setMbd(ManualTelegramData mbd) 
	{
		this.mbd = mbd;
	}
}
