/*
 * Looks up providers of one service type through java.util.ServiceLoader using the given class
 * loader. It instantiates them all eagerly into a list, so the result can be iterated more than
 * once.
 */
package com.bridetra.metering.izar.plugin.loader;

import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ServiceLoader;

public final class ServiceLoaderLoader<T> implements Loader<URLClassLoader, Collection<T>> {
    private final Class<T> loadedClass;

    public ServiceLoaderLoader(final Class<T> loadedClass) {
        this.loadedClass = loadedClass;
    }

    @Override
    public Collection<T> load(final URLClassLoader source) {
        final ServiceLoader<T> loader = ServiceLoader.load(loadedClass, source);
        final List<T> result = new ArrayList<>();
        loader.forEach(result::add);
        return result;
    }
}
