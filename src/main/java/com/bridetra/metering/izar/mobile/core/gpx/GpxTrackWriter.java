/*
 * Records GPS movement and meter-reading events for each tour as an in-memory GPX document, then
 * writes it gzip-compressed to the install path's meta-data folder when the tour stops.
 * startTourTracking loads the map settings, registers this singleton as a GPS listener and either
 * creates a new Gpx or reloads the tour's stored one, and always opens a fresh track segment.
 * onGpsPositionChanged then appends points to every open Gpx, and addPointOfInterest adds
 * waypoints for readings. stopTourTracking removes the tour's Gpx and persists it under a new or
 * existing uuid. All tours share the static map, the settings fields and the last recorded
 * position, so a tour must be started before its points are kept.
 */
package com.bridetra.metering.izar.mobile.core.gpx;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCommand;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCommandSequence;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCommandSequences;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.includes.EnumFeatureToggle;
import com.bridetra.metering.izar.mobile.core.bean.common.login.Login;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.GpsPosition;
import com.bridetra.metering.izar.mobile.core.bean.services.IFileUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.IGpsService;
import com.bridetra.metering.izar.mobile.core.bean.services.ILoginService;
import com.bridetra.metering.izar.mobile.core.bean.services.IMetaDataAttachmentStorageService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumGPSStatus;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IGPSDataEventListener;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.MapParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumMetaDataAttachmentStatus;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumMetaDataAttachmentType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MetaDataAttachment;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.utils.XmlDateUtils;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.topografix.gpx.Gpx;
import com.topografix.gpx.MetadataType;
import com.topografix.gpx.PersonType;
import com.topografix.gpx.TrkType;
import com.topografix.gpx.TrksegType;
import com.topografix.gpx.WptType;

import izar.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import lombok.NonNull;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class GpxTrackWriter implements IGPSDataEventListener {

	private static final Logger LOG = LoggerFactory.getLogger(GpxTrackWriter.class);
	public static final GpxTrackWriter INSTANCE = new GpxTrackWriter();
	/**
	 * Open GPX documents keyed by tour id; a tour counts as tracked while it has an entry, and
	 * each accepted GPS position is written to all entries.
	 */
	private static Map<Long, Gpx> mapGpx = new HashMap<Long, Gpx>();
	private final Persister persister;
	/**
	 * Set by initSettings on every tour start; stopTourTracking does nothing while this is false.
	 */
	private boolean isGpsTracking;
	/**
	 * Threshold compared with GpsPosition.distance from the last recorded position, in whatever
	 * unit that method returns.
	 */
	private double minDistanceMove;
	/**
	 * Last position actually recorded, shared by all tours; positions below the threshold do not
	 * move it.
	 */
	private GpsPosition lastGpsPosition;

	/**
	 * constructor.
	 */
	private GpxTrackWriter() {
		final AnnotationStrategy strategy = new AnnotationStrategy();
		final Format format = new Format();
		// The same persister reads stored tracks in initAndGpx and writes them in writeGpxFile, so
		// both sides use one strategy and format.
		persister = new Persister(strategy, format, true, true);
	}

	/**
	 * starts track recording.
	 */
	public void startTourTracking(final Tour pTour) {
		final Tour tour = pTour;
		// Settings are reloaded on each start, so a changed tracking flag or distance applies from
		// the next tour start; if loading fails the previous values stay.
		initSettings();
		if (isGpsTracking) {
			if (ServicesImpl.INSTANCE.getGpsService() != null) {
				ServicesImpl.INSTANCE.getGpsService().addEventListener(this);
			}
			Gpx gpx;
			final String tourname = tour.getTourName();
			// Only a uuid list of one or two entries is treated as pointing to an existing track
			// at index 0; an empty list or one with more than two entries gets a new Gpx. Example:
			// [] becomes [""] with a new Gpx, while ["a"] reloads meta-data/a.gpx.zip.
			if (tour.getGpxUuids().isEmpty() || tour.getGpxUuids().size() > 2) {
				// empty uuid as placeholder until the track is written on stop
				tour.getGpxUuids().add(0, "");
				gpx = initNewGpx(tourname);
				mapGpx.put(tour.getId(), gpx);
			} else {
				initAndGpx(tour, tourname);
			}
			// Read back from the map because initAndGpx stores its result there instead of
			// returning it.
			gpx = mapGpx.get(tour.getId());
			if (gpx == null) {
				LOG.error("The gpx object is not initialised!");
			} else {
				TrkType trk;
				// A reloaded Gpx keeps its first track; each start adds a new segment so points
				// from separate sessions are not joined into one line.
				if (gpx.getTrk().isEmpty()) {
					trk = new TrkType();
					trk.setName(tourname);
					gpx.getTrk().add(trk);
				} else {
					trk = gpx.getTrk().get(0);
				}
				final TrksegType trkseg = new TrksegType();
				trk.getTrkseg().add(trkseg);
			}
		}
	}

	/**
	 * Before reopening a stored track, every uploaded GPX attachment of the tour is set back to
	 * LOCAL, and a persistence failure there is only logged. The gzip file named by the first uuid
	 * is then read; any failure, including a missing file, leaves a new empty Gpx in the map, so
	 * the tour always ends up with an entry.
	 */
	public void initAndGpx(Tour pTour, String pTourname) {
		Tour tour = pTour;
		String tourname = pTourname;
		final String currentUuid = tour.getGpxUuids().get(0);
		final IMetaDataAttachmentStorageService metaDataAttachmentStorageService;
		try {
			metaDataAttachmentStorageService = ServicesImpl.INSTANCE.getMetaDataAttachmentStorageService();
			final List<MetaDataAttachment> listAtt = metaDataAttachmentStorageService.getTourAttachments(tour,
					EnumMetaDataAttachmentType.GPS_TRACK_GPX);
			for (final MetaDataAttachment attachment : listAtt) {
				if (attachment.getStatus() == EnumMetaDataAttachmentStatus.UPLOADED) {
					attachment.setStatus(EnumMetaDataAttachmentStatus.LOCAL);
					ServicesImpl.INSTANCE.getMetaDataAttachmentStorageService()
							.updateStatus(Collections.singletonList(attachment), EnumMetaDataAttachmentStatus.LOCAL);
				}
			}
		} catch (final PersistencyException ex) {
			LOG.error("Cannot change attachment status. If track already updated may not work again.", ex);
		}
		try (FileInputStream is = FileUtils.openInputStream(new File(ServicesImpl.INSTANCE.getSettingsService()
				.getInstallPath(), "meta-data/" + currentUuid + ".gpx.zip"));
				GZIPInputStream gps = new GZIPInputStream(is)) {
			Gpx gpx = persister.read(Gpx.class, gps);
			if (gpx == null) {
				gpx = initNewGpx(tourname);
			}
			mapGpx.put(tour.getId(), gpx);
		} catch (final Exception e) {
			final Gpx gpx = initNewGpx(tourname);
			mapGpx.put(tour.getId(), gpx);
			LOG.error("Cannot find gpx track. Create new one.", e);
		}
	}

	/**
	 * On IOException the fields keep their earlier values, false and zero before any successful
	 * load.
	 */
	public void initSettings() {
		try {
			final MapParameter mapParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new MapParameter());
			isGpsTracking = mapParameter.isGpsTracking();
			minDistanceMove = mapParameter.getMinDistanceMove();
		} catch (final IOException e) {
			LOG.error("Cannot load map parameter.", e);
		}
	}

	/**
	 * Produces a GPX 1.1 document with metadata only; the author is added only when a login
	 * service and a logged-in user exist, and the track itself is added later by
	 * startTourTracking.
	 */
	private Gpx initNewGpx(final String name) {
		final Gpx gpx = new Gpx();
		gpx.setVersion("1.1");
		gpx.setCreator("IZAR@MOBILE2");
		final MetadataType metadata = new MetadataType();
		metadata.setName(name);
		final ILoginService loginService = ServicesImpl.INSTANCE.getLoginService();
		if (loginService != null) {
			final Login loggedInUser = loginService.getLoggedInUser();
			if (loggedInUser != null) {
				final PersonType person = new PersonType();
				person.setName(loggedInUser.getUser() + " with IZAR@MOBILE2");
				metadata.setAuthor(person);
			}
		}

		gpx.setMetadata(metadata);
		return gpx;
	}

	/*
	 * add point of interest
	 */
	public void addPointOfInterest(final AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> data,
			final Tour pTour) {
		final Tour tour = pTour;
		// The waypoint is dropped silently unless the feature toggle is on, the tour is tracked,
		// and both a GPS service and a current position exist.
		final Gpx gpx = mapGpx.get(tour.getId());
		if (EnumFeatureToggle.TRACK_WAY_POINTS.isActive() && gpx != null) {
			final IGpsService gpsService = ServicesImpl.INSTANCE.getGpsService();
			if (gpsService != null) {
				final GpsPosition gpsPosition = gpsService.getCurrentPosition();
				if (gpsPosition != null) {
					final WptType waypoint = new WptType();
					waypoint.setLat(gpsPosition.getLatitude().toString());
					waypoint.setLon(gpsPosition.getLongitude().toString());
					final Double elev = gpsPosition.getElevation();
					if (elev != null) {
						waypoint.setEle(elev);
					}
					// Stamped with the current date rather than the fix time, unlike track points.
					waypoint.setTime(XmlDateUtils.INSTANCE.getCurrentDate());
					waypoint.setName(data.getFrameDescription().getMeterDeviceNumber());
					// The raw frame text is trimmed and stripped of all spaces before being stored
					// as the description.
					final String desc = StringUtils
							.removeAll(HexString.getHumanReadableString(data.getRawMessage().getRawFrame()).trim(), " ");
					waypoint.setDesc(desc);
					waypoint.setSrc("METER TO MOBILE");
					gpx.getWpt().add(waypoint);
				}
			}
		}
	}

	/*
	 * add point of interest
	 */
	@Deprecated
	public void addPointOfInterest(final DmWMBusCommandSequences lastCommandSequence, final String meterDeviceNumber,
			final Tour pTour) {
		final Tour tour = pTour;
		final Gpx gpx = mapGpx.get(tour.getId());
		if (EnumFeatureToggle.TRACK_WAY_POINTS.isActive() && gpx != null) {
			final IGpsService gpsService = ServicesImpl.INSTANCE.getGpsService();
			if (gpsService != null) {
				final GpsPosition gpsPosition = gpsService.getCurrentPosition();
				if (gpsPosition != null) {
					final WptType waypoint = new WptType();
					waypoint.setLat(gpsPosition.getLatitude().toString());
					waypoint.setLon(gpsPosition.getLongitude().toString());
					final Double elev = gpsPosition.getElevation();
					if (elev != null) {
						waypoint.setEle(elev);
					}
					waypoint.setTime(XmlDateUtils.INSTANCE.getCurrentDate());
					// Each command value is followed by ';', so two commands with values X and Y
					// give "X;Y;"; with no commands the description is empty.
					final StringBuilder buffer = new StringBuilder();
					for (final DmWMBusCommandSequence elt : lastCommandSequence.getSequence()) {
						for (final DmWMBusCommand eltCommand : elt.getCommand()) {
							buffer.append(eltCommand.getValue());
							buffer.append(';');
						}
					}
					waypoint.setName(meterDeviceNumber);
					waypoint.setDesc(buffer.toString());
					waypoint.setSrc("MOBILE TO METER");
					gpx.getWpt().add(waypoint);
				}
			}
		}
	}

	/**
	 * stops tour tracking.
	 */
	public void stopTourTracking(final Tour pTour) {
		final Tour tour = pTour;
		if (isGpsTracking) {
			// Removed before writing, so position updates stop reaching this tour; the listener is
			// dropped only once no tour is left in the map.
			final Gpx gpx = mapGpx.get(tour.getId());
			mapGpx.remove(tour.getId());
			if (mapGpx.isEmpty() && ServicesImpl.INSTANCE.getGpsService() != null) {
				ServicesImpl.INSTANCE.getGpsService().removeEventListener(this);
			}
			if (gpx != null) {
				final String currentUuid = tour.getGpxUuids().get(0);
				// An empty document is not written, and a blank placeholder is removed so no empty
				// uuid remains on the tour.
				if (gpx.getTrk().isEmpty() && gpx.getWpt().isEmpty()) {
					LOG.info("Gpx track does not have track or way points. Gpx file will not generated.");
					if (StringUtils.isEmpty(currentUuid)) {
						tour.getGpxUuids().remove(0);
					}
				} else if (StringUtils.isEmpty(currentUuid)) {
					final String newUuid = UUID.randomUUID().toString();
					writeGpxFile(newUuid, gpx);
					try {
						tour.getGpxUuids().remove(0);
						addToTourAndDb(newUuid, tour);
					} catch (final Exception ex) {
						LOG.error("Could not add gpx track to tour.", ex);
					}
				} else {
					// An existing uuid overwrites the same file, so reopened tracks keep their
					// name.
					writeGpxFile(currentUuid, gpx);
				}
			}
		}
	}

	/**
	 * The file is install path/meta-data/<uuid>.gpx.zip and holds a single gzip stream, not a zip
	 * archive, matching the GZIPInputStream used in initAndGpx.
	 */
	private void writeGpxFile(final String uuid, final @NonNull Gpx gpx) {
		final File participationFile = new File(
				new File(ServicesImpl.INSTANCE.getSettingsService().getInstallPath(), "meta-data"),
				uuid + ".gpx.zip");
		final IFileUtils fileUtils = ServicesImpl.INSTANCE.getFileUtils();
		fileUtils.createFile(participationFile);
		try (OutputStream fos = fileUtils.getOutputStream(participationFile, null);
				GZIPOutputStream out = new GZIPOutputStream(fos)) {
			// The XML declaration is written by hand ahead of the document the persister
			// serializes.
			out.write("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n".getBytes(StandardCharsets.UTF_8));
			persister.write(gpx, out);
		} catch (final Exception e) {
			LOG.error("Cannot write gpx track.", e);
		}
	}

	private void addToTourAndDb(final String newUuid, final Tour tour) throws Exception {
		// An empty uuid is never saved.
		if (!StringUtils.isEmpty(newUuid)) {
			ServicesImpl.INSTANCE.getTourService().saveGpxUuidToDb(tour, newUuid);
		}
	}

	/**
	 * One waypoint object is built per accepted position and added to the last segment of the
	 * first track of every open Gpx. If a document has no track or segment, the point goes to its
	 * waypoint list instead. Example: with a threshold of 10 and moves of 4 each, the third move
	 * is 12 from the last recorded point and is kept.
	 */
	@Override
	public void onGpsPositionChanged(final GpsPosition pGpsPosition) {
		final GpsPosition gpsPosition = pGpsPosition;
		if (!mapGpx.isEmpty() && gpsPosition != null) {
			final double distance = GpsPosition.distance(lastGpsPosition, gpsPosition);
			if (distance >= minDistanceMove) {
				final WptType waypoint = new WptType();
				waypoint.setLat(gpsPosition.getLatitude().toString());
				waypoint.setLon(gpsPosition.getLongitude().toString());
				final Double elev = gpsPosition.getElevation();
				if (elev != null) {
					waypoint.setEle(elev);
				}
				// Track points take the fix's own timestamp, and the position accuracy is stored
				// as hdop.
				waypoint.setTime(gpsPosition.getConvertTs());
				waypoint.setHdop(gpsPosition.getAccuracy());
				for (final Gpx gpx : mapGpx.values()) {
					try {
						final TrkType trk = gpx.getTrk().get(0);
						final List<TrksegType> trkseg = trk.getTrkseg();
						final TrksegType lastSegTrack = trkseg.get(trkseg.size() - 1);
						lastSegTrack.getTrkpt().add(waypoint);
					} catch (final Exception ex) {
						LOG.error("Cannot store gps position to track. Will be storead as waypoint.", ex);
						gpx.getWpt().add(waypoint);
					}
				}
				lastGpsPosition = gpsPosition;
			}
		}
	}

	/**
	 * Reader start, stop and status changes do not affect recording; only position updates are
	 * handled.
	 */
	@Override
	public void onGpsReaderStop() {

	}

	@Override
	public void onGpsReaderStarted() {
	}

	@Override
	public void onStatusChanged(final EnumGPSStatus pGpsStatus) {

	}
}
