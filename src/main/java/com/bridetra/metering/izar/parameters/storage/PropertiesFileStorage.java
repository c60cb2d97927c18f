/*
 * Backs a storage with a text properties file. The file is read into an in-memory Properties only
 * on first access, through a LazyStorage wrapping a PropertiesStorage, and the whole file is
 * rewritten after each store. Once loaded, the file is not read again, so later outside edits are
 * not seen. I/O errors surface as UncheckedIOException.
 */
package com.bridetra.metering.izar.parameters.storage;

import com.bridetra.metering.izar.parameters.KeyValueStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Optional;
import java.util.Properties;

public final class PropertiesFileStorage implements KeyValueStorage {

        private final File propertiesFile;
        private final Properties properties;
        private final KeyValueStorage delegate;

        public PropertiesFileStorage(final File propertiesFile) {
            this.propertiesFile = propertiesFile;
            this.properties = new Properties();
            this.delegate = new LazyStorage(() -> {
                // The delegate and saveProperties work on the same Properties object, which is
                // filled here before it is wrapped.
                this.loadProperties();
                return new PropertiesStorage(this.properties);
            });
        }

        private void loadProperties() {
            try {
                // A missing file yields empty properties, and the first store then creates the
                // file.
                if (this.propertiesFile.exists()) {
                    try(final InputStream inputStream = new FileInputStream(this.propertiesFile)) {
                        this.properties.load(inputStream);
                    }
                }
            } catch (final IOException ex) {
                throw new UncheckedIOException(ex);
            }
        }

        private void saveProperties() {
            try {
                try(final FileOutputStream fos = new FileOutputStream(this.propertiesFile)) {
                    this.properties.store(fos, null);
                }
            } catch (final IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Override
        public Optional<String> load(final String keyName) {
            return this.delegate.load(keyName);
        }

        @Override
        public void store(final String keyName, final String valueToStore) {
            // Storing through the delegate first forces the lazy load, so the file's existing
            // entries are in memory before the file is overwritten. Saving first would drop them.
            this.delegate.store(keyName, valueToStore);
            this.saveProperties();
        }

        @Override
        public void copyTo(final KeyValueStorage other) {
            this.delegate.copyTo(other);
        }

        @Override
        public String toString() {
            return this.delegate.toString();
        }
    }
