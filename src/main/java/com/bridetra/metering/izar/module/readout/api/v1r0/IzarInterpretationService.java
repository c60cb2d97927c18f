package com.bridetra.metering.izar.module.readout.api.v1r0;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * Root-service for Interpretation 1.0.
 * 
 * To use this Service just include this statement in your class:
 * 
 * private static final {@link IzarInterpretationService} SERVICE = {@link IzarInterpretationService}.{@link #INSTANCE};
 */
@Keep
public final class IzarInterpretationService {

    /**
     * The instance of this root service.
     */
    public static final IzarInterpretationService INSTANCE = new IzarInterpretationService();

    /**
     * Cached provider, read and written under this instance's lock; null until a lookup finds one.
     */
    private IReadoutInterpretSPI readoutInterpret;

    private IReadoutDecryptSPI readoutDecrypt;

    private IzarInterpretationService() {
        // singleton
    }

    /**
     * Gets the default readout interpret service.
     * 
     * @return the first implementation of the {@link IReadoutInterpretSPI} found by the {@link ServiceLoader}, or
     *         {@code null} if there is none
     */
    public IReadoutInterpretSPI getDefaultReadoutInterpret() {
        // Locks so that concurrent first calls run the ServiceLoader lookup only once and share
        // one provider instance.
        synchronized (this) {
            if (readoutInterpret == null) {
                ServiceLoader<IReadoutInterpretSPI> sl = ServiceLoader.load(IReadoutInterpretSPI.class);
                Iterator<IReadoutInterpretSPI> iter = sl.iterator();
                // If no provider is registered, the field stays null and the lookup runs again on
                // every later call.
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
     * @return the first implementation of the {@link IReadoutDecryptSPI} found by the {@link ServiceLoader}, or
     *         {@code null} if there is none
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
