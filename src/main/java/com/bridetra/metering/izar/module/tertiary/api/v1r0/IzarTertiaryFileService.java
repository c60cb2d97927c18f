package com.bridetra.metering.izar.module.tertiary.api.v1r0;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * Helper class for loading default tertiary file services.
 */
@Keep
public final class IzarTertiaryFileService {

    /**
     * Singleton based instance of this class.
     */
    public static final IzarTertiaryFileService INSTANCE = new IzarTertiaryFileService();

    private IG5RegistrationSPI g5Registration;
    private ITertiaryFileParserSPI tertiaryFileParser;

    private IzarTertiaryFileService() {
    }

    /**
     * Returns the default tertiary file parser or {@code null} in case no service is available.
     *
     * @return the default service or {@code null}
     */
    public ITertiaryFileParserSPI getDefaultTertiaryFileParser() {
        // Both the check and the lookup run under this instance's lock, so concurrent first calls
        // start at most one ServiceLoader scan for this service.
        synchronized (this) {
            if (tertiaryFileParser == null) {
                final ServiceLoader<ITertiaryFileParserSPI> serviceLoader = ServiceLoader.load(ITertiaryFileParserSPI.class);
                final Iterator<ITertiaryFileParserSPI> it = serviceLoader.iterator();
                // Only the first provider that ServiceLoader finds is kept. If none is found, the
                // field stays null and the next call scans again.
                if (it.hasNext()) {
                    tertiaryFileParser = it.next();
                }
            }
        }
        return tertiaryFileParser;
    }

    /**
     * Returns the default g5 registration service or {@code null} in case no service is available.
     *
     * @return the default g5 registration service or {@code null}
     */
    public IG5RegistrationSPI getDefaultG5RegistrationService() {
        // Same pattern as the parser lookup, under the same lock: the first provider wins, and a
        // missing provider means a null result and a new scan next time.
        synchronized (this) {
            if (g5Registration == null) {
                final ServiceLoader<IG5RegistrationSPI> serviceLoader = ServiceLoader.load(IG5RegistrationSPI.class);
                final Iterator<IG5RegistrationSPI> it = serviceLoader.iterator();
                if (it.hasNext()) {
                    g5Registration = it.next();
                }
            }
        }
        return g5Registration;
    }

}
