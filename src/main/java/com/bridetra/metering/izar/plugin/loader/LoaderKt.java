/*
 * Builds the wrapper loaders behind Loader's composition methods: each anonymous Loader forwards
 * load to the loaders it wraps and, apart from the copy and value leaves, passes close on to them,
 * so closing the outermost composed loader reaches every inner one.
 */
package com.bridetra.metering.izar.plugin.loader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementations behind the composition methods of {@link Loader}.
 */
public interface LoaderKt<S, T> {

    /**
     * Identity loader that owns nothing, hence its empty close.
     */
    static <T> Loader<T, T> copy() {
        return new Loader<>() {
            @Override
            public T load(T something) {
                return something;
            }

            @Override
            public void close() {
                // nop
            }
        };
    }

    /**
     * Ignores its input and always returns the given value.
     */
    static <S, T> Loader<S, T> value(T value) {
        return new Loader<>() {

            @Override
            public T load(S input) {
                return value;
            }

            @Override
            public void close() {
                // nop
            }
        };
    }

    static <S, T> Loader<S, Collection<T>> flatten(Loader<S, Collection<Collection<T>>> loader) {
        return new Loader<>() {
            @Override
            public Collection<T> load(S source) {
                // Concatenates the inner collections in order: [[a, b], [], [c]] becomes [a, b,
                // c].
                return loader.load(source).stream().flatMap(Collection::stream).collect(Collectors.toList());
            }

            @Override
            public void close() {
                loader.close();
            }
        };
    }

    static <D, S, T> Loader<D, T> from(final Loader<S, T> self, final Loader<D, S> downstreamLoader) {
        return new Loader<>() {
            @Override
            public T load(D source) {
                // Runs the downstream loader first and feeds its result to self.
                return self.load(downstreamLoader.load(source));
            }

            @Override
            public void close() {
                // Closes self before the downstream loader, the reverse of the load order.
                self.close();
                downstreamLoader.close();
            }
        };
    }

    static <D, S, T> Loader<D, Collection<T>> fromAll(final Loader<S, T> self, final Loader<D, S>... downstreamLoaders) {
        return new Loader<>() {
            @Override
            public Collection<T> load(D source) {
                List<T> results = new ArrayList<>();
                for (Loader<D, S> downstreamLoader : downstreamLoaders) {
                    // Each downstream loader gets the same source, giving one result per loader in
                    // argument order; with two loaders the list has two items, and an exception
                    // from either ends the whole load.
                    results.add(self.load(downstreamLoader.load(source)));
                }
                return results;
            }

            @Override
            public void close() {
                self.close();
                Arrays.asList(downstreamLoaders).forEach(Loader::close);
            }
        };
    }

    /**
     * Loads every item delivered by the downstream loader; items that fail to load are logged and skipped.
     */
    static <D, S, T> Loader<D, Collection<T>> fromEach(final Loader<S, T> self, final Loader<D, Collection<S>> downstreamLoader) {
        return new Loader<>() {

            private final Logger LOGGER = LoggerFactory.getLogger(Loader.class);

            @Override
            public Collection<T> load(D source) {
                // Loads each item separately; a failure on one item is logged and that item is
                // dropped, so three items with one failing give a two-item list.
                return downstreamLoader.load(source).stream().map(item -> {
                    try {
                        return self.load(item);
                    } catch (Exception e) {
                        LOGGER.warn("skipping loading from source {}", item, e);
                        // Null marks the failed item for the filter below, which also drops items
                        // for which self itself returned null.
                        return null;
                    }
                }).filter(Objects::nonNull).collect(Collectors.toList());
            }

            @Override
            public void close() {
                self.close();
                downstreamLoader.close();
            }
        };
    }

    static <S, T, R> Loader<S, R> map(final Loader<S, T> self, final Function<T, R> mapper) {
        return new Loader<>() {
            @Override
            public R load(S source) {
                return mapper.apply(self.load(source));
            }

            // Only self is closed; the mapper is a plain function with nothing to release.
            @Override
            public void close() {
                self.close();
            }
        };
    }

    /**
     * Default close for every Loader that does not override it.
     */
    static <S, T> void close(Loader<S, T> self) {
        // nop
    }
}
