/*
 * Adapts a java.util.Properties to the storage interface. readFrom builds one from a file in the
 * XML properties format, unlike the plain text format read by PropertiesFileStorage.
 */
package com.bridetra.metering.izar.parameters.storage;

import com.bridetra.metering.izar.parameters.KeyValueStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Optional;
import java.util.Properties;

public final class PropertiesStorage implements KeyValueStorage {

    private final Properties properties;

    public PropertiesStorage(final Properties properties) {
        this.properties = properties;
    }

    public static PropertiesStorage readFrom(final File propertiesFile) {
        final Properties properties = new Properties();

        // A path that is missing or is not a regular file gives empty properties instead of an
        // error.
        if (propertiesFile.isFile()) {
            try {
                properties.loadFromXML(new FileInputStream(propertiesFile));
            } catch (final IOException ex) {
                throw new UncheckedIOException(ex);
            }
        }

        return new PropertiesStorage(properties);
    }

    @Override
    public Optional<String> load(final String keyName) {
        // getProperty also searches any defaults of the given Properties, which the forEach in
        // copyTo does not visit.
        final String property = this.properties.getProperty(keyName);
        return Optional.ofNullable(property);
    }

    @Override
    public void store(final String keyName, final String valueToStore) {
        this.properties.setProperty(keyName, valueToStore);
    }

    @Override
    public void copyTo(final KeyValueStorage other) {
        // Keys and values are converted with toString, so non-string entries put into the
        // Properties directly are copied as text.
        this.properties.forEach((k, v) -> other.store(k.toString(), v.toString()));
    }

    @Override
    public String toString() {
        return this.properties.toString();
    }
}
