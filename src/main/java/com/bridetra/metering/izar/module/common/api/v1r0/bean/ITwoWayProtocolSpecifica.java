package com.bridetra.metering.izar.module.common.api.v1r0.bean;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Specific parameter of the protocol concerning the command building.
 */
@Keep
public interface ITwoWayProtocolSpecifica {

	// no method
}
