/*
 * Records every URLClassLoader it is handed and returns it unchanged, so that closing this loader,
 * or any composed loader whose close reaches it, closes all of those class loaders. The
 * composition methods repeat the Loader defaults and hand this instance to LoaderKt, so wrappers
 * built from it still call this close.
 */
package com.bridetra.metering.izar.plugin.loader;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

/**
 * Passes class loaders through unchanged and closes all of them when this loader is closed.
 */
public final class ClassLoaderClosingLoader implements Loader<URLClassLoader, URLClassLoader> {

    /**
     * Grows with each load call and is never cleared, so a second close closes the same class
     * loaders again.
     */
    private final List<URLClassLoader> loaders = new ArrayList<>();

    @Override
    public URLClassLoader load(final URLClassLoader loader) {
        loaders.add(loader);
        return loader;
    }

    @Override
    public void close() {
        loaders.forEach(loader -> {
            try {
                loader.close();
            } catch (IOException ioException) {
                // close() declares no checked exception, so an IOException leaves as an
                // UncheckedIOException.
                throw new UncheckedIOException(ioException);
            }
        });
    }

    @Override
    public <D> Loader<D, URLClassLoader> from(final Loader<D, URLClassLoader> upstreamLoader) {
        return LoaderKt.from(this, upstreamLoader);
    }

    @Override
    public <D> Loader<D, Collection<URLClassLoader>> fromAll(final Loader<D, URLClassLoader>... upstreamLoaders) {
        return LoaderKt.fromAll(this, upstreamLoaders);
    }

    @Override
    public <D> Loader<D, Collection<URLClassLoader>> fromEach(final Loader<D, Collection<URLClassLoader>> upstreamLoader) {
        return LoaderKt.fromEach(this, upstreamLoader);
    }

    @Override
    public <R> Loader<URLClassLoader, R> map(final Function<URLClassLoader, R> mapper) {
        return LoaderKt.map(this, mapper);
    }
}
