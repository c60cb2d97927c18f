/*
 * Lists the regular files ending in .jar directly inside a directory; listFiles gives null when
 * the path is not a readable directory, which becomes an empty list.
 */
package com.bridetra.metering.izar.plugin.loader;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Optional;

public final class JarsLoader implements Loader<File, Collection<File>> {
    @Override
    public Collection<File> load(final File directory) {
        return Optional.ofNullable(directory.listFiles((file) ->
                        file.isFile() && file.getName().endsWith(".jar")
                )).map(Arrays::asList)
                .orElse(Collections.emptyList());
    }

}
