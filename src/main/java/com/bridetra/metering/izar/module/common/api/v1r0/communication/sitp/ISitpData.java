package com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * SITP ApplicationLayer data.
 * 
 */
@Keep
public interface ISitpData {
	
}
