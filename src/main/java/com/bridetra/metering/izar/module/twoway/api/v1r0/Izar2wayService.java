/*
 * Lazily finds the first I2wayServiceSPI provider through ServiceLoader and caches it in the
 * single INSTANCE, so later calls return the same provider.
 */
package com.bridetra.metering.izar.module.twoway.api.v1r0;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Iterator;
import java.util.ServiceLoader;

@Keep
public final class Izar2wayService {
   public static final Izar2wayService INSTANCE = new Izar2wayService();

    private I2wayServiceSPI readoutInterpret;

    private Izar2wayService() {
    }

    /**
     *
     * @return the default service implementation
     */
    public I2wayServiceSPI getDefault2wayHelper() {
        // Locking on the instance lets concurrent first calls load and store at most one provider.
        synchronized (this) {
            if (readoutInterpret == null) {
                final ServiceLoader<I2wayServiceSPI> serviceLoader = ServiceLoader.load(I2wayServiceSPI.class);
                final Iterator<I2wayServiceSPI> serviceProvider = serviceLoader.iterator();
                // If no provider is found the field stays null, so null is returned and the lookup
                // repeats on the next call.
                if (serviceProvider.hasNext()) {
                    readoutInterpret = serviceProvider.next();
                }
            }
        }
        return readoutInterpret;
    }

}
