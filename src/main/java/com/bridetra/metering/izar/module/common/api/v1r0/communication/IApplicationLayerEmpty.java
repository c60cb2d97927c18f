package com.bridetra.metering.izar.module.common.api.v1r0.communication;

import com.bridetra.metering.izar.obfuscation.KeepImplementations;

/**
 * for connecting without requesting
 */
@KeepImplementations
public interface IApplicationLayerEmpty extends IApplicationLayer {
}
