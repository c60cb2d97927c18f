/*
 * Converts an in-memory tour package into the v2r5 HyTertiary entity tree, filling either its TDP
 * or its TPP part. Control flows strictly top-down: packTourInto hands the tours to packTours,
 * which builds each metering point from its contacts, location, device tree, jobs and best-reading
 * position. Jobs are expanded further into intention-specific tagged parameters, downlink command
 * frames and, when present, a response with sensor data, exchange data and a command transaction
 * result. All methods are static and hold no state between calls, so each call builds a fresh
 * target tree.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r5;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.ParsingUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCommandPayload;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCommandSequence;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCompositeMeter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmContact;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmContactType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmEnhancedKey;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmExchangeData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmExchangeDevice;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmGenericCTR;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmHistoricValue;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmJob;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmJobResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmLocation;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmMeteringPoint;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmPassword;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmPositionWgs84;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmReplacementFailedReason;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmReplacementFailure;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmResultState;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmSensorData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTPP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTaskTarget;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTour;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCTR;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.HyTertiary;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device.IzarMeter;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.IzarEnhancedKey;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.IzarPassword;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.AbstractIzarTourPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarExchangeData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarHistoricMeterReading;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTour;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourContact;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJobResponse;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourLocation;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourMeter;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourPoint;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarAlarmResetJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarProfileConfigJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarReadJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarRequestDedicatedAlarmDetailsJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarTemporaryLedJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.SpecificAlarm;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.IzarCommandTransactionResult;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.common.EnumIzarCommandTransactionType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Non-instantiable holder for the static packing routines; packTourInto is the only public entry
 * point.
 */
public final class TourPackagePackerV2R5 {

	private static final Logger LOG = LoggerFactory.getLogger(TourPackagePackerV2R5.class);

	/**
	 * One day in milliseconds (24 * 60 * 60 * 1000 = 86,400,000), added to the start of a job's
	 * validity window when the job has no end time.
	 */
	private static final long DEFAULT_JOB_DURATION = 24l * 60l * 60l * 1000l;

	private TourPackagePackerV2R5() {
	}

	/**
	 * Chooses the target section from the package type, so exactly one of setTdp or setTpp is
	 * called on pkgTo. Both branches stamp the 2r5 schema version and pack the same tour list. Any
	 * other type is logged and rejected with an IOException before pkgTo is touched.
	 */
	public static void packTourInto(final HyTertiary pkgTo, final AbstractIzarTourPackage tourPkg) throws IOException {
		if (tourPkg.getType() == EnumHyTertiaryType.TDP) {
			DmTDP tdp = new DmTDP();
			tdp.setVersion(EnumTi2Schema.VERSION_2R5.getVersion());
			tdp.setTours(packTours(tourPkg.getTours()));
			pkgTo.setTdp(tdp);
		} else if (tourPkg.getType() == EnumHyTertiaryType.TPP) {
			DmTPP tpp = new DmTPP();
			tpp.setVersion(EnumTi2Schema.VERSION_2R5.getVersion());
			tpp.setTours(packTours(tourPkg.getTours()));
			pkgTo.setTpp(tpp);
		} else {
			LOG.error("Cannot pack {} as TPP / TDP into a HyTertiary", tourPkg.getType());
			throw new IOException("Unsupported datapackage type for Tour:" + tourPkg.getType());
		}

	}

	/**
	 * Maps each tour one-to-one in input order; an empty tour list yields an empty result list
	 * rather than null.
	 */
	private static List<DmTour> packTours(final List<IzarTour> tours) {
		final List<DmTour> toursTo = new ArrayList<>();
		for (final IzarTour tourFrom : tours) {
			final DmTour tourTo = new DmTour();
			tourTo.setTourName(tourFrom.getName());
			tourTo.setKeepTour(tourFrom.isKeepTour());
			tourTo.setStorageId(tourFrom.getTourInstanceId());
			tourTo.setAllowUpdates(tourFrom.isAllowUpdates());
			// The reading date goes through the null-safe converter variant, unlike the job
			// validity times further down, which are already unboxed to non-null longs.
			tourTo.setPlannedReadingDate(
			        Ti2TimeConverter.getTi2TimeSecondsFromMillisecondsNullSafe(tourFrom.getReadingDate()));
			tourTo.setPoints(packPoints(tourFrom));
			tourTo.setExtensions(SchemaUtilsV2R5.toTaggedValuesObj(tourFrom.getAdditionalData()));
			// The tour is added before tracks are set; this is harmless because the list holds the
			// same object that is modified afterwards.
			toursTo.add(tourTo);

			// GPX tracks are only copied when non-empty, so an empty string leaves the target
			// field unset instead of writing an empty value.
			if (!tourFrom.getBase64EncodedGpxTracksGz().isEmpty()) {
				tourTo.setTracks(tourFrom.getBase64EncodedGpxTracksGz());
			}
		}

		return toursTo;
	}

	/**
	 * Builds one metering point per tour point, in iteration order, and fills each from the helper
	 * packers below.
	 */
	private static List<DmMeteringPoint> packPoints(final IzarTour fromTour) {
		final List<DmMeteringPoint> pointsTo = new ArrayList<>();
		for (final IzarTourPoint pointFrom : fromTour.getPoints()) {

			final DmMeteringPoint pointTo = new DmMeteringPoint();
			pointTo.setTourPos(pointFrom.getTourPosition());
			pointTo.setContact(packContacts(pointFrom));
			pointTo.setLocation(packLocation(pointFrom));
			// The device list always has exactly one entry, and that entry is null when the point
			// has no device, because packDevice returns null in that case.
			pointTo.setDevice(Collections.singletonList(packDevice(pointFrom)));
			pointTo.setJobs(packJob(pointFrom));
			// The best-reading position is null unless both its latitude and its longitude are
			// present.
			pointTo.setBrLocation(packBestReadingLocation(pointFrom));
			pointsTo.add(pointTo);
		}
		return pointsTo;
	}

	/**
	 * Converts every job of the point, filling in defaults for missing order number and validity
	 * window. It then adds the intention-specific parameters, the downlink commands and the
	 * optional response.
	 */
	private static List<DmJob> packJob(final IzarTourPoint fromPoint) {

		final List<DmJob> jobsTo = new ArrayList<>();
		if (!fromPoint.getJobs().isEmpty()) {
			for (final IzarTourJob jobFrom : fromPoint.getJobs()) {

				DmJob jobTo = new DmJob();
				jobTo.setStorageId(jobFrom.getStorageId());
				// Targets are mapped by enum constant name, so valueOf throws
				// IllegalArgumentException if DmTaskTarget lacks a constant of the same name.
				jobTo.setTarget(DmTaskTarget.valueOf(jobFrom.getJobTarget().name()));
				jobTo.setIntention(jobFrom.getJobIntention().name());
				jobTo.setDescription(jobFrom.getDescription());
				jobTo.setOperator(jobFrom.getOperator());
				jobTo.setUuid(jobFrom.getUuid());
				jobTo.setJobParameter(SchemaUtilsV2R5.toTaggedValues(jobFrom.getJobParameters()));
				jobTo.setExtensions(SchemaUtilsV2R5.toTaggedValuesObj(jobFrom.getAdditionalData()));
				// A missing order number defaults to 1.
				jobTo.setOrderNo(jobFrom.getOrderNo() == null ? 1 : jobFrom.getOrderNo());
				Long validFrm = jobFrom.getValidFrom();
				// Without a start time the window starts now. Example: validFrom null and now =
				// 1,000,000 ms gives validFrom 1,000,000 and, with no end, validUntil 1,000,000 +
				// 86,400,000 = 87,400,000 ms.
				long validFrom = validFrm == null ? System.currentTimeMillis() : validFrm;
				Long validUntl = jobFrom.getValidUntil();
				// The default end is derived from the already-defaulted start, so a job with
				// neither bound is valid for one day from packing time.
				long validUntil = validUntl == null ? validFrom + DEFAULT_JOB_DURATION : validUntl;
				jobTo.setFrom(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(validFrom));
				jobTo.setTo(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(validUntil));
				// Must run after setJobParameter, because it appends to the list returned by
				// getJobParameter rather than replacing it.
				packSpecificJobParameters(jobFrom, jobTo);

				DmCommandSequence dlCmdSeq = new DmCommandSequence();
				// Frames are added straight into the sequence's own list, so the sequence is only
				// attached to the job once it has been filled.
				final List<DmCommandPayload> dlFrmCmds = dlCmdSeq.getDlFrame();

				// Plain commands take precedence: if any exist, the ciphered ones are ignored
				// entirely. If both lists are empty, no downlink data is set at all.
				if (!jobFrom.getPlainAplCommands().isEmpty()) {
					for (final HexString aplCmd : jobFrom.getPlainAplCommands()) {
						DmCommandPayload dlFrm = new DmCommandPayload();
						// Each frame carries a flag telling the receiver whether APL ciphering
						// still has to be applied; plain commands get FALSE and ciphered commands
						// get TRUE.
						dlFrm.setApplyAPLCipher(Boolean.FALSE);
						dlFrm.setPayload(aplCmd.getString());
						dlFrmCmds.add(dlFrm);
					}
					jobTo.setDlData(dlCmdSeq);
				} else if (!jobFrom.getCipheredAplCommands().isEmpty()) {
					for (final HexString aplCmd : jobFrom.getCipheredAplCommands()) {
						DmCommandPayload dlFrm = new DmCommandPayload();
						dlFrm.setApplyAPLCipher(Boolean.TRUE);
						dlFrm.setPayload(aplCmd.getString());
						dlFrmCmds.add(dlFrm);
					}
					jobTo.setDlData(dlCmdSeq);
				}

				if (jobFrom.getResponse() != null) {
					final DmJobResponse responseTo = new DmJobResponse();
					// The result state is converted by its enum name into the schema's
					// result-state type.
					responseTo.setStatus(ParsingUtils.convert(jobFrom.getResponse().getResultState().name(),
					        DmResultState.class));
					responseTo.setExecutionTime(Ti2TimeConverter.getTi2TimeSecondsFromMillisecondsNullSafe(
					        jobFrom.getResponse().getExecutionTimePoint()));
					responseTo.setExtensions(
					        SchemaUtilsV2R5.toTaggedValuesObj(jobFrom.getResponse().getAdditionalData()));
					responseTo.setFailureDetails(jobFrom.getResponse().getFailureDetails());
					responseTo.setMessage(jobFrom.getResponse().getResultingMessage());
					// Called after setMessage, and it sets the message again only when it is
					// non-null, so the value ends up the same either way.
					addDataFromResponse(responseTo, jobFrom.getResponse());
					jobTo.setResponse(responseTo);
				}

				jobsTo.add(jobTo);
			}
		}
		return jobsTo;
	}

	/**
	 * Adds extra tagged parameters by intention, casting the job to the subclass that carries
	 * them. This relies on each of these intentions being carried by its matching subclass;
	 * otherwise the cast throws ClassCastException.
	 */
	private static void packSpecificJobParameters(final IzarTourJob izarJob, final DmJob dmJobTarget) {

		switch (izarJob.getJobIntention()) {

		case LED_CONTROL:
			IzarTemporaryLedJob led = (IzarTemporaryLedJob) izarJob;
			final IzarTemporaryLedJob.LedState stateToBeSet = led.getStateToBeSet();
			// An absent LED state adds no parameter, so the job is packed without an ledState
			// entry.
			if (stateToBeSet != null) {
				SchemaUtilsV2R5.addTaggedValue(dmJobTarget.getJobParameter(), "ledState",
				        stateToBeSet.name(), EnumTaggedValueType.STRING);
			}
			break;
		case RESET_ALARM:
			IzarAlarmResetJob alarmResetJob = (IzarAlarmResetJob) izarJob;
			packResetAlarm(alarmResetJob, dmJobTarget);
			break;
		case REQUEST_DEDICATED_ALARM_DETAILS:
			IzarRequestDedicatedAlarmDetailsJob detailsJob = (IzarRequestDedicatedAlarmDetailsJob) izarJob;
			// The dedicated alarm is written by its enum constant name.
			SchemaUtilsV2R5.addTaggedValue(dmJobTarget.getJobParameter(),
			        "alarm", detailsJob.getDedicatedAlarm().name(),
			        EnumTaggedValueType.STRING);
			break;
		case PROFILE_CONFIGURATION:
			IzarProfileConfigJob configJob = (IzarProfileConfigJob) izarJob;
			// The profile name passes through String.valueOf before being stored as a string tag.
			SchemaUtilsV2R5.addTaggedValue(dmJobTarget.getJobParameter(), "profileName",
			        String.valueOf(configJob.getProfileName()), EnumTaggedValueType.STRING);
			break;
		case READ:
			IzarReadJob readJob = (IzarReadJob) izarJob;
			// The only boolean-typed parameter added here; all the other intentions store strings.
			SchemaUtilsV2R5.addTaggedValue(dmJobTarget.getJobParameter(), "ALLOW_ALARM_DETAILS",
			        readJob.isAllowBasicAlarmDetails(), EnumTaggedValueType.BOOLEAN);
			break;
		default:
			//No parameters for other intentions, hence nothing to do
			return;
		}
	}

	/**
	 * Writes the reset mode name and the alarm set as two string-typed tags, in that order, onto
	 * the job's existing parameter list.
	 */
	private static void packResetAlarm(final IzarAlarmResetJob alarmResetJob, final DmJob dmJobTarget) {
		SchemaUtilsV2R5.addTaggedValue(dmJobTarget.getJobParameter(), "mode",
		        alarmResetJob.getMode().name(), EnumTaggedValueType.STRING);
		SchemaUtilsV2R5.addTaggedValue(dmJobTarget.getJobParameter(), "alarms",
		        SpecificAlarm.toStringSet(alarmResetJob.getAlarms()), EnumTaggedValueType.STRING);
	}

	/**
	 * Returns null for a point without a device; otherwise it builds the root meter and then
	 * attaches its child tree.
	 */
	private static DmCompositeMeter packDevice(final IzarTourPoint fromPoint) {

		if (fromPoint.getDevice() == null) {
			return null;
		} else {
			final IzarTourMeter fromMeter = fromPoint.getDevice();
			final DmCompositeMeter deviceTo = createDmMeter(fromMeter);
			// set the child-devices
			createAndAddChildDevices(deviceTo, fromMeter);

			return deviceTo;
		}
	}

	/**
	 * Copies one meter's own fields, without its children, into a fresh composite meter. This lets
	 * packDevice and the recursive child builder share the same field mapping.
	 */
	private static DmCompositeMeter createDmMeter(final IzarTourMeter fromMeter) {
		final DmCompositeMeter deviceTo = new DmCompositeMeter();
		deviceTo.setDeviceId(fromMeter.getDeviceId());
		deviceTo.setDeviceKey(fromMeter.getDeviceKey());
		// The type is optional; when present, its M-Bus hex form is stored.
		if (fromMeter.getDeviceType() != null) {
			deviceTo.setDeviceType(fromMeter.getDeviceType().getmBusTypeHex());
		}
		deviceTo.setMeterNumber(fromMeter.getMeterNumber());
		deviceTo.setSerialNo(fromMeter.getSerialNo());
		deviceTo.setSpdeNumber(fromMeter.getSpdeNumber());
		deviceTo.setStorageId(fromMeter.getStorageId());
		deviceTo.setAdditionalInfo(fromMeter.getAdditionalInfo());
		// The metadata UUIDs are placed into a new list instead of passing the source collection
		// through.
		deviceTo.setAttachedDocs(new ArrayList<>(fromMeter.getMetaDataUuids()));
		if (!fromMeter.getPasswords().isEmpty()) {
			for (final IzarPassword passwordFrom : fromMeter.getPasswords()) {
				DmPassword passwordTo = new DmPassword();
				// The password code is written in its toString form.
				passwordTo.setCode(passwordFrom.getCode().toString());
				passwordTo.setKeyCounter(passwordFrom.getCounter());
				passwordTo.setRole(passwordFrom.getRole());
				passwordTo.setType(passwordFrom.getKeyType());
				if (passwordFrom.getProtocol() != null) {
					passwordTo.setProtocol(passwordFrom.getProtocol().name());
				}
				// Every packed password gets key ID 0, and its end time is set to the moment of
				// packing.
				passwordTo.setKeyID(0);
				passwordTo.setTo(Ti2TimeConverter.getCurrentTi2Time());

				deviceTo.getPasswords().add(passwordTo);
			}
		}
		deviceTo.setExtensions(SchemaUtilsV2R5.toTaggedValuesObj(fromMeter.getAdditionalData()));

		// Histories are only attached when readings exist, so a meter without readings leaves the
		// field unset rather than holding an empty list.
		if (!fromMeter.getHistoricMeterReadings().isEmpty()) {

			List<DmHistoricValue> histories = new ArrayList<>();

			for (IzarHistoricMeterReading histFrom : fromMeter.getHistoricMeterReadings()) {
				DmHistoricValue histTo = new DmHistoricValue();
				histTo.setSemanticId(histFrom.getSemanticId());
				histTo.setValue(histFrom.getValue());
				// Reading timestamps go through the millisecond converter, while location and
				// contact timestamps use the seconds variant.
				histTo.setTs(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(histFrom.getTimestamp()));
				histories.add(histTo);
			}

			deviceTo.setHistories(histories);

		}

		// Enhanced keys become the RF key list; like passwords, each gets key ID 0, and its
		// protocol is only set when present.
		if (!fromMeter.getKeys().isEmpty()) {
			List<DmEnhancedKey> dmKeys = new ArrayList<>();
			for (IzarEnhancedKey keyFrom : fromMeter.getKeys()) {
				DmEnhancedKey dmKey = new DmEnhancedKey();
				dmKey.setCode(keyFrom.getCode().toString());
				dmKey.setType(keyFrom.getKeyType());
				if (keyFrom.getProtocol() != null) {
					dmKey.setProtocol(keyFrom.getProtocol().name());
				}
				dmKey.setKeyID(0);
				dmKeys.add(dmKey);
			}
			deviceTo.setRfKeys(dmKeys);
		}
		return deviceTo;
	}

	/**
	 * Walks the child tree depth-first, building each child with createDmMeter and then recursing
	 * into it. Children that are not tour meters are skipped. If every child is skipped, an empty
	 * list is still set on the parent.
	 */
	private static void createAndAddChildDevices(final DmCompositeMeter deviceTo, final IzarTourMeter fromMeter) {
		if (!fromMeter.getChildDevices().isEmpty()) {
			List<DmCompositeMeter> children = new ArrayList<>();
			for (final IzarMeter meter : fromMeter.getChildDevices()) {
				if (meter instanceof IzarTourMeter) {
					IzarTourMeter tourMeter = (IzarTourMeter) meter;
					DmCompositeMeter child = createDmMeter(tourMeter);
					children.add(child);
					// recursively create the childdevices
					createAndAddChildDevices(child, tourMeter);
				}
			}

			deviceTo.setChildDevice(children);

		}
	}

	/**
	 * Returns null when the point has no location; otherwise it copies the address fields, the
	 * extensions, an optional timestamp and an optional GPS position.
	 */
	private static DmLocation packLocation(final IzarTourPoint fromPoint) {
		final IzarTourLocation locationFrom = fromPoint.getLocation();
		if (locationFrom == null) {
			return null;
		} else {
			final DmLocation locationTo = new DmLocation();
			locationTo.setAreaNumber(locationFrom.getAreaNumber());
			locationTo.setAdditionalInfo(locationFrom.getAdditionalInfo());
			locationTo.setBuildingNumber(locationFrom.getBuildingNumber());
			locationTo.setCity(locationFrom.getCity());
			locationTo.setCountry(locationFrom.getCountry());
			locationTo.setFloor(locationFrom.getFloor());
			locationTo.setPicture(locationFrom.getPicture());
			locationTo.setPitName(locationFrom.getPitName());
			locationTo.setPitNumber(locationFrom.getPitNumber());
			locationTo.setRoom(locationFrom.getRoom());
			locationTo.setStreet(locationFrom.getStreet());
			locationTo.setStreetNum(locationFrom.getStreetNum());
			locationTo.setStreetNumAddon(locationFrom.getStreetNumAddon());
			locationTo.setZipCode(locationFrom.getZipCode());
			locationTo.setExtensions(SchemaUtilsV2R5.toTaggedValuesObj(locationFrom.getAdditionalData()));
			final Long timestamp = locationFrom.getTimestamp();
			if (timestamp != null) {
				// The location timestamp is treated as seconds, not milliseconds.
				locationTo.setTs(Ti2TimeConverter.getTi2TimeSecondsFromSeconds(timestamp));
			}

			locationTo.setStorageId(locationFrom.getStorageId());
			final Double latitude = locationFrom.getLatitude();
			final Double elevation = locationFrom.getElevation();
			final Double longitude = locationFrom.getLongitude();

			// A GPS position needs both latitude and longitude. Elevation is optional and may be
			// copied as null, while a missing coordinate clears the position explicitly.
			if (latitude != null && longitude != null) {
				final DmPositionWgs84 pos = new DmPositionWgs84();
				pos.setElevation(elevation);
				pos.setLatitude(latitude);
				pos.setLongitude(longitude);
				locationTo.setGpsPosition(pos);
			} else {
				locationTo.setGpsPosition(null);
			}
			return locationTo;
		}

	}

	/**
	 * Applies the same rule as the location GPS: an object is built up front but replaced by null
	 * unless both latitude and longitude are present.
	 */
	private static DmPositionWgs84 packBestReadingLocation(final IzarTourPoint fromPoint) {
		DmPositionWgs84 brLocationTo = new DmPositionWgs84();
		Double brElevation = fromPoint.getBestReadingElevation();
		Double brLatitude = fromPoint.getBestReadingLatitude();
		Double brLongitude = fromPoint.getBestReadingLongitude();
		if (brLatitude != null && brLongitude != null) {
			brLocationTo.setElevation(brElevation);
			brLocationTo.setLatitude(brLatitude);
			brLocationTo.setLongitude(brLongitude);
		} else {
			brLocationTo = null;
		}
		return brLocationTo;
	}

	/**
	 * Packs the values of the point's contact map, so the output order follows the map's iteration
	 * order and the map keys are dropped.
	 */
	private static List<DmContact> packContacts(final IzarTourPoint fromPoint) {
		final List<DmContact> contacts = new ArrayList<>();
		for (final IzarTourContact contactFrom : fromPoint.getContacts().values()) {
			final DmContact contactTo = new DmContact();
			contactTo.setAdditionalInfo(contactFrom.getAdditionalInfo());
			contactTo.setCity(contactFrom.getCity());
			contactTo.setCountry(contactFrom.getCountry());
			contactTo.setCustomerNumber(contactFrom.getCustomerNumber());
			contactTo.setEmail(contactFrom.getEmail());
			contactTo.setFax(contactFrom.getFax());
			contactTo.setFirstname(contactFrom.getFirstname());
			contactTo.setFloor(contactFrom.getFloor());
			contactTo.setLastname(contactFrom.getLastname());
			contactTo.setMiddlename(contactFrom.getMiddleName());
			contactTo.setMobilephone(contactFrom.getMobilePhone());
			contactTo.setPhone(contactFrom.getPhone());
			contactTo.setRoom(contactFrom.getRoom());
			contactTo.setStorageId(contactFrom.getStorageId());
			contactTo.setStreet(contactFrom.getStreet());
			contactTo.setStreetNum(contactFrom.getStreetNum());
			contactTo.setStreetNumAddon(contactFrom.getStreetNumAddon());
			contactTo.setTitle(contactFrom.getTitle());
			// Contact types are matched by their lowercased enum name, using Locale.ENGLISH so
			// that the result does not depend on the default locale. An unmatched name makes
			// valueOf throw IllegalArgumentException.
			contactTo.setType(DmContactType.valueOf(contactFrom.getType().name().toLowerCase(Locale.ENGLISH)));
			contactTo.setZipCode(contactFrom.getZipCode());
			final Long timestamp = contactFrom.getTimestamp();
			if (timestamp != null) {
				// Like the location, the contact timestamp is converted from seconds.
				contactTo.setTs(Ti2TimeConverter.getTi2TimeSecondsFromSeconds(timestamp));
			}
			contacts.add(contactTo);
		}
		return contacts;
	}

	/**
	 * Attaches the optional response payloads. Each part is only set when its source is present,
	 * or, for sensor data, when conversion produced at least one entry.
	 */
	private static void addDataFromResponse(final DmJobResponse responseTo, final IzarTourJobResponse responseFrom) {
		if (!responseFrom.getData().isEmpty()) {

			final List<DmSensorData> dmSensorData = MeterDataConverterV2R5.getDmSensorData(responseFrom.getData());
			if (!dmSensorData.isEmpty()) {
				responseTo.setSd(dmSensorData);
			}
		}
		if (responseFrom.getExchangeData() != null) {
			responseTo.setEd(packExchangeData(responseFrom.getExchangeData()));
		}
		if (responseFrom.getCommandTransactionResult() != null) {
			packCtr(responseTo, responseFrom.getCommandTransactionResult());
		}

		if (responseFrom.getResultingMessage() != null) {
			responseTo.setMessage(responseFrom.getResultingMessage());
		}
	}

	/**
	 * Packs a wM-Bus or generic command transaction result into the response.
	 */
	private static void packCtr(final DmJobResponse responseTo, final IzarCommandTransactionResult ctrFrom) {
		// Only M-Bus and generic transaction types are packed, each as a single-element list.
		// Other types, or a null result from the converter, leave both CTR fields unset.
		if (ctrFrom.getType() == EnumIzarCommandTransactionType.M_BUS) {
			final DmWMBusCTR ctr = CommandTransactionResultPackerV2R5.getWMBusCTR(ctrFrom);
			if (ctr != null) {
				responseTo.setCtrWMBus(Collections.singletonList(ctr));
			}

		} else if (ctrFrom.getType() == EnumIzarCommandTransactionType.GENERIC) {
			final DmGenericCTR ctr = CommandTransactionResultPackerV2R5.getDmGenericCTR(ctrFrom);
			if (ctr != null) {
				responseTo.setCtrGeneric(Collections.singletonList(ctr));
			}
		}

	}

	/**
	 * A failure reason switches the output to failure mode: only the replacement failure is
	 * filled. Otherwise the mounted and unmounted devices and the replacement time are set and no
	 * failure is recorded.
	 */
	private static DmExchangeData packExchangeData(final IzarExchangeData exchangeFrom) {
		final DmExchangeData exchangeTo = new DmExchangeData();
		if (exchangeFrom.getReason() != null) {
			final DmReplacementFailure failure = new DmReplacementFailure();
			// The failure reason is mapped by enum constant name, so an unmatched name throws
			// IllegalArgumentException.
			failure.setReason(DmReplacementFailedReason.valueOf(exchangeFrom.getReason().name()));
			failure.setFurtherDescription(exchangeFrom.getFailedMessage());
			exchangeTo.setReplacementFailure(failure);
		} else {
			exchangeTo.setMountedDevice(getDmExchangeDevice(exchangeFrom.getMountedInfo()));
			exchangeTo.setUnmountedDevice(getDmExchangeDevice(exchangeFrom.getUnmountedInfo()));
			exchangeTo.setReplaceTS(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(exchangeFrom.getReplaceTs()));
		}
		return exchangeTo;
	}

	/**
	 * Copies the identifiers of one side of the exchange and attaches sensor data only when
	 * conversion returned entries.
	 */
	private static DmExchangeDevice getDmExchangeDevice(final IzarExchangeData.ExchangeInfo izarInfo) {
		final List<DmSensorData> dmSensorData = MeterDataConverterV2R5.getDmSensorData(izarInfo.getData());
		DmExchangeDevice exchangeDevice = new DmExchangeDevice();
		exchangeDevice.setDeviceId(izarInfo.getDeviceId());
		exchangeDevice.setSerialNo(izarInfo.getSerialNo());
		exchangeDevice.setStorageId(izarInfo.getStorageId());
		if (!dmSensorData.isEmpty()) {
			exchangeDevice.setSd(dmSensorData);
		}
		return exchangeDevice;
	}
}
