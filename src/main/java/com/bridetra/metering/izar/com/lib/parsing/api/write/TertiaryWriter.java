/*
 * Discovers the HyTertiaryConverter implementations registered for Java's ServiceLoader once, when
 * the singleton is built, and routes conversion and serialization requests to them by TI2 schema
 * version. dataPackageToHyTertiary returns the result of the first converter that supports the
 * version. serialize hands the stream to every supporting converter in list order and throws
 * IOException when none supports it.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write;

import com.bridetra.metering.izar.com.lib.ti2.xml.HyTertiaryData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main contract for writing Ti2 data.
 */
public final class TertiaryWriter {
    private static final Logger LOG = LoggerFactory.getLogger(TertiaryWriter.class);
    /**
     * Eager singleton: converter discovery runs during class initialization, using the class
     * loader ServiceLoader.load picks at that moment (the current thread's context class loader).
     */
    public static final TertiaryWriter INSTANCE = new TertiaryWriter();
    private final List<HyTertiaryConverter> writers = new ArrayList<HyTertiaryConverter>();
    
    private TertiaryWriter() {
        populate();
    }
    
    private void populate() {
        LOG.info("Populating HyTertiaryConverters.");
        ServiceLoader<HyTertiaryConverter> loader = ServiceLoader.load(HyTertiaryConverter.class);
        // Clearing first keeps the list free of duplicates if populate runs again on the same
        // instance.
        writers.clear();
        for (final HyTertiaryConverter hyTertiaryConverter : loader) {
            LOG.debug("Found impl: {}", hyTertiaryConverter.getClass().getSimpleName());
            writers.add(hyTertiaryConverter);
        }
    }
    
    /**
     * Converts a {@link IzarDataPackage} data instance, to a {@link HyTertiaryData} object, using
     * the passed version.
     */
    public HyTertiaryData dataPackageToHyTertiary(final IzarDataPackage pkg, final EnumTi2Schema version)
            throws IOException {
        // The first supporting converter wins, so ServiceLoader iteration order decides between
        // converters that claim the same version.
        for (final HyTertiaryConverter writer : writers) {
            if (writer.supports(version)) {
                return writer.convert(pkg);
            }
        }
        LOG.error("Could not find any implementation for version {}", version.getVersion());
        return HyTertiaryData.NO_DATA;
    }
    
    /** Serializes a data package to the given stream. */
    public void serialize(final IzarDataPackage pkg, final EnumTi2Schema version, final OutputStream stream,
            final ImportExportContext context) throws IOException {
        boolean written = false;
        // There is no break here, so each converter that supports the version writes to the same
        // stream, one after another.
        for (final HyTertiaryConverter writer : writers) {
            if (writer.supports(version)) {
                writer.serializeToStream(pkg, stream, context);
                written = true;
            }
        }
        // A supporting converter that writes nothing, for example for an unsupported package type,
        // still counts as written, so no exception is raised in that case.
        if (!written) {
            throw new IOException("Could not serialize datapackage");
        }
    }
}
