package com.bridetra.metering.izar.module.tertiary.api.v1r0;

import com.bridetra.metering.izar.obfuscation.KeepImplementations;

/**
 * Service of the G5 tertiary registration, found through the ServiceLoader by
 * {@link IzarTertiaryFileService#getDefaultG5RegistrationService()}.
 */
@KeepImplementations
public interface IG5RegistrationSPI {

    /**
     * Versions of the registration protocol.
     */
    enum EnumG5RegistrationProtocol {
        /** Version 1 (registration.v1). */
        V1
    }
}
