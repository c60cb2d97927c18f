/*
 * Finds and instantiates plugin service implementations from jar files in one or more directories.
 * The private constructor builds a loader chain that turns the directories into URL class loaders.
 * When a key store is given, the chain checks each jar's signature against it. The chain is
 * wrapped in a ReLoader, so every reload call rebuilds it. The public reload methods run
 * java.util.ServiceLoader lookups against each class loader and flatten the results into one
 * collection.
 */
package com.bridetra.metering.izar.plugin.loader;

import com.bridetra.metering.izar.plugin.api.Plugin;
import com.bridetra.metering.izar.plugin.api.PluginFactory;

import java.io.File;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.bridetra.metering.izar.plugin.loader.LoaderKt.copy;
import static com.bridetra.metering.izar.plugin.loader.LoaderKt.flatten;
import static com.bridetra.metering.izar.plugin.loader.LoaderKt.value;

public final class PluginLoader {

    private static final Logger LOG = LoggerFactory.getLogger(PluginLoader.class);

    private final Loader<Void, Collection<URLClassLoader>> classLoadersLoader;

    private PluginLoader(final Loader<Void, Collection<URLClassLoader>> loader) {
        classLoadersLoader = loader;
    }

    public PluginLoader(final Path pluginDirectory) {
        this(Collections.singletonList(pluginDirectory.toFile()), null, null);
    }

    public PluginLoader(final List<File> pluginDirectories) {
        this(pluginDirectories, null, null);
    }

    public PluginLoader(final Path pluginDirectory, Path keyStorePath, String secret) {
        this(Collections.singletonList(pluginDirectory.toFile()), keyStorePath, secret);
    }

    private PluginLoader(final List<File> pluginDirectories, Path keyStorePath, String secret) {
        // Stages are listed outermost first, and value(pluginDirectories) is the innermost source.
        // A null keyStorePath puts copy() in place of SignedJarLoader, so jars are then used
        // without any signature check.
        this(new ReLoader<>(
                () -> flatten(new ClassLoaderClosingLoader()
                        .from(new ClassLoaderLoader())
                        .from(new ShadowLoader())
                        .from(keyStorePath == null ? copy() : new SignedJarLoader(keyStorePath, secret))
                        .fromEach(new JarsLoader())
                        .fromEach(value(pluginDirectories))
                ))
        );
    }

    public <T extends PluginFactory> Collection<T> reloadPluginsFromJars(Class<T> clazz) {
        LOG.info("Reloading plugins");
        // The Void source is passed as null. Providers are found per class loader, then flattened
        // into a single collection.
        return flatten(new ServiceLoaderLoader<>(clazz)
                .fromEach(classLoadersLoader)
        ).load(null);
    }

    public <T extends Plugin> Collection<T> reloadPluginsNoFactoryFromJars(Class<T> clazz) {
        LOG.info("Reloading plugins");
        return flatten(new ServiceLoaderLoader<>(clazz)
                .fromEach(classLoadersLoader)
        ).load(null);
    }

    public <T extends PluginFactory, P extends Plugin> Collection<T> reloadPluginsFromJars(
            Class<T> factoryClass,
            Class<P> pluginClass,
            Function<P, T> defaultFactorySupplier
    ) {
        LOG.info("Reloading plugins");
        // Per class loader this yields two collections: the declared factories, and every plain
        // plugin wrapped by defaultFactorySupplier. The inner flatten merges those two, and the
        // outer one merges across class loaders.
        return flatten(flatten(LoaderKt.<Collection<T>>copy()
                .fromAll(new ServiceLoaderLoader<>(factoryClass),
                        LoaderKt.<P>copy().map(defaultFactorySupplier).fromEach(new ServiceLoaderLoader<>(pluginClass)))
                .fromEach(classLoadersLoader)))
                .load(null);
    }
}
