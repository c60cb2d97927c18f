package com.bridetra.metering.izar.module.readout.api.v1r0;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * Deprecated predecessor of the service class {@link IzarInterpretationService}.
 */
@Deprecated
@Keep
public final class IzarReadoutService {

    /**
     * A separate singleton from IzarInterpretationService with its own cache and lookup.
     */
    public static final IzarReadoutService INSTANCE = new IzarReadoutService();

    /**
     * Filled by a separate ServiceLoader, so the provider object cached here is a different
     * instance from the one IzarInterpretationService returns.
     */
    private IReadoutInterpretSPI readoutInterpret;

    private IReadoutDecryptSPI readoutDecrypt;

    private IzarReadoutService() {
        // singleton
    }

    /**
     * Gets the default readout interpret service.
     * 
     * @return the default readout interpret service; use IzarInterpretationService.getDefaultReadoutInterpret() instead
     */
    public IReadoutInterpretSPI getDefaultReadoutInterpret() {
        // Lookup under this instance's lock; an empty lookup leaves null and is retried on the
        // next call.
        synchronized (this) {
            if (readoutInterpret == null) {
                ServiceLoader<IReadoutInterpretSPI> sl = ServiceLoader.load(IReadoutInterpretSPI.class);
                Iterator<IReadoutInterpretSPI> iter = sl.iterator();
                if (iter.hasNext()) {
                    readoutInterpret = iter.next();
                }
            }
        }
        return readoutInterpret;
    }

    /**
     * Gets the default readout decrypt service.
     * 
     * @return the default readout decrypt service; use IzarInterpretationService.getDefaultReadoutDecrypt() instead
     */
    public IReadoutDecryptSPI getDefaultReadoutDecrypt() {
        synchronized (this) {
            if (readoutDecrypt == null) {
                ServiceLoader<IReadoutDecryptSPI> sl = ServiceLoader.load(IReadoutDecryptSPI.class);
                Iterator<IReadoutDecryptSPI> iter = sl.iterator();
                if (iter.hasNext()) {
                    readoutDecrypt = iter.next();
                }
            }
        }
        return readoutDecrypt;
    }

}
