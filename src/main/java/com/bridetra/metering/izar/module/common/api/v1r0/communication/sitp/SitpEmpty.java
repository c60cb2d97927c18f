package com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Empty data placeholder class.
 * 
 */
@Keep
public final class SitpEmpty implements ISitpData {
	
	/**
	 * Use INSTANCE; only one instance ever exists.
	 */
	private SitpEmpty() {
		// prevent instantiation of this class
	}
	
	public final static SitpEmpty INSTANCE = new SitpEmpty();	

}
