/*
 * Wraps a loader factory so that each load closes the loader from the previous call and builds a
 * fresh one, both under the same lock.
 */
package com.bridetra.metering.izar.plugin.loader;

import java.util.function.Supplier;

public final class ReLoader<S, T> implements Loader<S, T> {
    private Loader<S, T> currentLoader;
    private final Supplier<Loader<S, T>> factory;

    public ReLoader(final Supplier<Loader<S, T>> factory) {
        currentLoader = null;
        this.factory = factory;
    }

    @Override
    public T load(final S source) {
        synchronized (this) {
            close();
            // A new loader is built per call, and only the most recent one stays open until close.
            currentLoader = factory.get();
            return currentLoader.load(source);
        }
    }

    @Override
    public void close() {
        synchronized (this) {
            if(currentLoader != null){
                currentLoader.close();
                currentLoader = null;
            }
        }
    }
}
