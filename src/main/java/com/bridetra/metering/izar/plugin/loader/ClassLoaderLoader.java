/*
 * Turns a file, such as a jar, into its own URLClassLoader whose parent is a boundary loader over
 * this class's loader. Classes still resolve through the parents, but resource lookups stop at the
 * boundary, so the new loader sees only the resources in its own file; in particular ServiceLoader
 * finds only that file's service descriptors.
 */
package com.bridetra.metering.izar.plugin.loader;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.Enumeration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ClassLoaderLoader implements Loader<File, URLClassLoader> {

    private static final Logger LOGGER = LoggerFactory.getLogger(ClassLoaderLoader.class);

    @Override
    public URLClassLoader load(final File file) {
        try {
            // Any failure, including a bad URL built from the file, is rethrown as
            // IllegalStateException.
            final var urls = new URL[]{file.toURL()};
            final var parent = getClass().getClassLoader();
            final var giltering = new BoundaryURLClassLoader(parent);
            return new URLClassLoader(urls, giltering);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sits between the plugin class loader and its parents; hides the parents' service descriptors
     * and resolves resources only through its own (empty) search path.
     */
    private static final class BoundaryURLClassLoader extends URLClassLoader {

        private BoundaryURLClassLoader(ClassLoader parent) {
            super(new URL[]{}, parent);
        }

        @Override
        public URL getResource(String name) {
            if (name.startsWith("META-INF/services")) {
                LOGGER.debug("denied service {} from parents", name);
                return null;
            } else {
                LOGGER.debug("finding resource {}", name);
                // findResource searches only the empty search path, so this yields null; a lookup
                // of config.properties, for example, then falls through to the plugin's own file.
                return super.findResource(name);
            }
        }

        @Override
        public Enumeration<URL> getResources(String name) throws IOException {
            if (name.startsWith("META-INF/services")) {
                LOGGER.debug("denied services {} from parents", name);
                return Collections.emptyEnumeration();
            } else {
                LOGGER.debug("finding resources {}", name);
                return super.findResources(name);
            }
        }
    }

}
