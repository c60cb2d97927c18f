package com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead;

import com.bridetra.metering.izar.obfuscation.KeepImplementations;

/**
 * The scan telegrams interface is used to mark all Classes which should be used
 * for application layer scan or device type detection
 */
@KeepImplementations
public interface IScanTelegram {
}
