/*
 * Copies a file to a new temporary file and returns the copy, which is set to be deleted when the
 * JVM exits; I/O failures are rethrown unchecked.
 */
package com.bridetra.metering.izar.plugin.loader;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class ShadowLoader implements Loader<File, File> {
    @Override
    public File load(final File source) {
        try {
            // REPLACE_EXISTING is needed because createTempFile has already created the empty
            // target file.
            final File target = Files.copy(source.toPath(),
                    Files.createTempFile("plugin", null),
                    StandardCopyOption.REPLACE_EXISTING).toFile();
            target.deleteOnExit();
            return target;
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
