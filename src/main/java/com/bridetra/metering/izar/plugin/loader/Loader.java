/*
 * Converts a source to a result and composes with other loaders through default methods that all
 * delegate to LoaderKt; composed loaders close the loaders they wrap.
 */
package com.bridetra.metering.izar.plugin.loader;

import java.util.Collection;
import java.util.function.Function;

public interface Loader<S, T> extends AutoCloseable {

    T load(S source);

    @Override
    default void close() {
        // LoaderKt.close does nothing, so only overriding loaders release resources.
        LoaderKt.close(this);
    }

    default <R> Loader<S, R> map(Function<T, R> mapper) {
        return LoaderKt.map(this, mapper);
    }

    default <D> Loader<D, T> from(Loader<D, S> upstreamLoader) {
        return LoaderKt.from(this, upstreamLoader);
    }

    default <D> Loader<D, Collection<T>> fromAll(Loader<D, S>... downstreamLoaders) {
        return LoaderKt.fromAll(this, downstreamLoaders);
    }

    default <D> Loader<D, Collection<T>> fromEach(Loader<D, Collection<S>> upstreamLoader) {
        return LoaderKt.fromEach(this, upstreamLoader);
    }

}
