/*
 * Gives HyTertiary V2 exports a single GPX document merged from stored GPS tracks.
 * generateGpxFromTracks reads each track from the install folder, appends its waypoints, routes
 * and tracks to the first track read, and writes the merged document gzipped behind an XML
 * declaration. Unreadable tracks are logged and skipped, and an empty default GPX is used when
 * none could be read.
 */
package com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.impl;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.topografix.gpx.Gpx;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the HyTertiary version 2 export: joins the GPS tracks of the exported tours into the
 * "way of life" of a package.
 */
public abstract class AbstractExportXmlHyTertiaryV2Rx {

	private static final Logger LOG = LoggerFactory.getLogger(AbstractExportXmlHyTertiaryV2Rx.class);

	/** folder below the install path that holds the tracks, one gzipped GPX file per uuid */
	private static final String META_DATA_FOLDER = "meta-data";

	private static final String GPX_FILE_SUFFIX = ".gpx.zip";

	/**
	 * One persister serves both reading and writing for all calls on an instance.
	 */
	private final Persister persister = new Persister(new AnnotationStrategy(), new Format(), true, true);

	/**
	 * Reads the tracks of the given uuids and joins their waypoints, routes and tracks into one GPX
	 * document. A track that cannot be read is left out.
	 *
	 * @param gpxUuids the uuids of the tracks
	 * @return the joined document as gzipped GPX XML, or an empty array if it cannot be written
	 */
	protected final byte[] generateGpxFromTracks(final Collection<String> gpxUuids) {
		final File folder = new File(ServicesImpl.INSTANCE.getSettingsService().getInstallPath(), META_DATA_FOLDER);
		Gpx result = null;
		for (final String uuid : gpxUuids) {
			// The track files end in ".gpx.zip" but are read as plain gzip streams.
			final File file = new File(folder, uuid + GPX_FILE_SUFFIX);
			try (FileInputStream in = new FileInputStream(file); GZIPInputStream gzip = new GZIPInputStream(in)) {
				final Gpx gpx = this.persister.read(Gpx.class, gzip);
				if (gpx != null) {
					// The first readable track becomes the result, so its own attributes are kept.
					// Later tracks only add elements, in the iteration order of the collection.
					if (result == null) {
						result = gpx;
					} else {
						result.getWpt().addAll(gpx.getWpt());
						result.getRte().addAll(gpx.getRte());
						result.getTrk().addAll(gpx.getTrk());
					}
				}
			} catch (final Exception ex) {
				LOG.error("Cannot read gpx track {}.", file.getAbsolutePath(), ex);
			}
		}
		// An empty collection, or only unreadable tracks, gives an empty GPX 1.1 document.
		if (result == null) {
			result = new Gpx();
			result.setVersion("1.1");
			result.setCreator("IZAR@MOBILE2");
		}

		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
			// The declaration is written by hand ahead of the persister output.
			out.write("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n".getBytes(StandardCharsets.UTF_8));
			this.persister.write(result, out);
		} catch (final Exception ex) {
			LOG.error("Cannot write the joined gpx tracks.", ex);
			return new byte[0];
		}
		// The bytes are taken after the gzip stream was closed, so the gzip trailer is included.
		return bytes.toByteArray();
	}
}
