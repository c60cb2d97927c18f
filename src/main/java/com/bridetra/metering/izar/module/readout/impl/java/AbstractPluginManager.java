package com.bridetra.metering.izar.module.readout.impl.java;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.plugin.loader.PluginLoader;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract base class for plugin managers.
 * 
 * @param <T>
 *            supported {@link AbstractFrameDesc} implementation.
 * @param <U>
 *            supported {@link ISemanticValue} implementation.
 * @param <V>
 *            supported {@link IDevicePluginSPI} implementation.
 */
public abstract class AbstractPluginManager<T extends AbstractFrameDesc, U extends ISemanticValue, V extends IDevicePluginSPI<T, U>> {

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractPluginManager.class);

    protected final Map<String, V> plugins = new HashMap<>();

    /**
     * Constructor initializes plugins.
     */
    protected AbstractPluginManager() {
        // Runs before the subclass constructor body, so pluginClazz() and insertInto() are called
        // while subclass fields are still unassigned; implementations must not depend on them.
        reloadBundled();
    }

    /**
     * Load bundled plugins within the main JAR.
     */
    protected void reloadBundled() {
        // Uses the context class loader of whichever thread constructs or resets the manager, not
        // this class's own loader.
        Map<String, V> bundledPlugins = loadFrom(Thread.currentThread().getContextClassLoader());
        for (Map.Entry<String, V> entry : bundledPlugins.entrySet()) {
            LOGGER.info("Adding bundled plugin {} with key {}", entry.getValue().getClass().getSimpleName(), entry.getKey());
            // Bundled entries are inserted one by one, so a key already present is replaced and
            // the replacement is logged.
            insert(plugins, entry.getValue(), entry.getKey());
        }
    }

    /**
     * Reset all plugin definitions.
     */
    public void reset() {
        // Clearing first means plugins added through addFromPaths or addWithPluginLoader are
        // dropped, and only the bundled set is reloaded.
        clear();
        reloadBundled();
    }

    /**
     * Clears the plugin manager to force a (re)load.
     */
    public void clear() {
        plugins.clear();
    }

    /**
     * Add the additional plugins from the JARs in path.
     * 
     * All JARs are loaded and all plugins are added.
     * 
     * @param path
     *            location of the JARs.
     */
    public void addWithPluginLoader(Path path) {
        // These plugins go straight through insertInto, so an existing key is replaced without the
        // overwrite warning that insert() logs.
        Collection<V> loaded = new PluginLoader(path).reloadPluginsNoFactoryFromJars(pluginClazz());
        for (V plugin : loaded) {
            insertInto(plugin, plugins);
        }
    }

    /**
     * Add the additional plugins from the given JARs.
     * 
     * This function will load the JARs one by one and add the found plugins.
     * When JAR has errors, it will skip the failing JAR and process the other
     * JARs continuing with others.
     * 
     * @param paths
     *            paths of the JARs.
     */
    public void addFromPaths(Collection<Path> paths) {
        for (Path jarPath : paths) {
            try {
                LOGGER.info("Attempting to add {}-Plugin from {}", pluginClazz().getSimpleName(), jarPath);
                URL[] urls = new URL[1];
                urls[0] = jarPath.toUri().toURL();

                // prepare the custom classloader:
                // + inherits from this CL
                // + denies access to all META-INF/services
                final ClassLoader classLoader = this.getClass().getClassLoader();
                // With this loader as parent, ServiceLoader sees only the service files inside the
                // JAR, not the bundled ones, so bundled plugins are not registered a second time.
                // Class loading is not overridden and still delegates, so the plugin API types
                // stay shared with this module.
                final URLClassLoader loader = new BoundaryURLClassLoader(classLoader);

                // loadFrom collects into a local map, so a JAR that fails while loading adds no
                // entries at all.
                final Map<String, V> fromPath = loadFrom(new URLClassLoader(urls, loader));

                for (Map.Entry<String, V> entry : fromPath.entrySet()) {
                    LOGGER.info("Adding plugin {} with key {}", entry.getValue().getClass().getSimpleName(), entry.getKey());
                    insert(plugins, entry.getValue(), entry.getKey());
                }
            } catch (Exception | ServiceConfigurationError e) {
                // Any Exception or service configuration error skips only this JAR; the loop
                // continues with the remaining paths.
                LOGGER.error("Could not load {}-Plugin from {}", pluginClazz().getSimpleName(), jarPath);
            }
        }
    }

    /**
     * get number of defined device plug-ins.
     * 
     * @return amount of definitions.
     */
    public int getPluginDefCount() {
        return plugins.size();
    }

    /**
     * get amount of registered plug-in classes, without counting definitions.
     * 
     * @return amount of classes.
     */
    public long getRegisteredPluginClassesCount() {
        // Counts distinct plugin objects rather than keys. A plugin registered under three
        // manufacturer codes gives a definition count of 3 and a class count of 1.
        return plugins.values().stream().distinct().count();
    }

    /**
     * get list of registered plug-in class names.
     * 
     * @return {@link List} of {@link String}s.
     */
    public List<String> getRegisteredPluginClasses() {
        // Deduplicates by simple class name, so two plugin classes with the same simple name in
        // different packages appear once.
        return plugins.values().stream().map(plugin -> plugin.getClass().getSimpleName()).distinct().collect(Collectors.toList());
    }

    /**
     * Load all plug-ins from classLoader and inserts them into the map.
     * 
     * @param classLoader
     *            to be used.
     * @return maps manufacturer code to the interpret plug-in.
     */
    private Map<String, V> loadFrom(final ClassLoader classLoader) {

        Map<String, V> map = new HashMap<>();

        // ServiceLoader creates the plugin instances lazily while the loop iterates.
        ServiceLoader<V> srvLoader = ServiceLoader.load(pluginClazz(), classLoader);

        for (V next : srvLoader) {
            insertInto(next, map);
        }

        return map;
    }

    /**
     * inserts {@link IDevicePluginSPI} into the map.
     * 
     * @param map
     *            target map to insert the plug-in into.
     * @param spi
     *            {@link IDevicePluginSPI} to be inserted.
     * @param pluginKey
     *            key of the plug-in.
     */
    private void insert(Map<String, V> map, V spi, String pluginKey) {
        V next = spi;
        String pluginKey1 = pluginKey;
        // The last plugin put for a key wins; the earlier one is only logged, not kept.
        V overwritten = map.put(pluginKey1, next);
        if (overwritten != null) {
            LOGGER.warn("Overwriting plugin {} with key {}", next.getClass().getSimpleName(), pluginKey1);
        }
    }

    /**
     * Insert plugin into map.
     * 
     * @param plugin
     *            to be inserted
     * @param collection
     *            target map.
     */
    protected abstract void insertInto(V plugin, Map<String, V> collection);

    /**
     * @return class of the plugin
     */
    protected abstract Class<V> pluginClazz();

    /**
     * Custom (restricted) Classloader, which permits loading resources from the
     * URLs but NOT delegating to the parent.
     */
    private static final class BoundaryURLClassLoader extends URLClassLoader {

        /**
         * No URLs of its own. It exists only to hide the parent's service resources from the child
         * loader that holds the JAR.
         */
        private BoundaryURLClassLoader(final ClassLoader loader) {
            super(new URL[0], loader);
        }

        @Override
        public URL getResource(final String resourceName) {
            final String name = resourceName;
            final URL result;

            if (name.startsWith("META-INF/services")) {
                // never load SPI Resources from parent
                LOGGER.debug("denied service {} from parents", name);
                result = null;
            } else {
                // default behavior
                LOGGER.debug("finding resource {}", name);
                result = super.findResource(name);
            }
            return result;
        }

        @Override
        public Enumeration<URL> getResources(final String resourceName) throws IOException {
            final String name = resourceName;
            final Enumeration<URL> result;

            // ServiceLoader looks up "META-INF/services/<name>" through getResources, which asks
            // the parent first. Returning nothing here leaves only the JAR's own file. The prefix
            // has no trailing slash, so any name beginning with it is hidden.
            if (name.startsWith("META-INF/services")) {
                // never load SPI Resources from parent
                LOGGER.debug("denied services {} from parents", name);
                result = Collections.emptyEnumeration();
            } else {
                // default behaviour
                LOGGER.debug("finding resources {}", name);
                result = super.findResources(name);
            }
            return result;
        }

    }
}
