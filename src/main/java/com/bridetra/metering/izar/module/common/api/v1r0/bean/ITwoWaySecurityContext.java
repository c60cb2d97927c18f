/*
 * Marker type with no methods, used as the bound on task security contexts.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.bean;

import com.bridetra.metering.izar.obfuscation.Keep;

@Keep
public interface ITwoWaySecurityContext {

    // no method
}
