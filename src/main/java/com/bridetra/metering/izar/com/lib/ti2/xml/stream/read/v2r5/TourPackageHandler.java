/*
 * Reads a tour package from a StAX cursor, turns each tour, its metering points and its GPX tracks
 * into API beans, and hands them to a TourParser that the callback supplies. readTourPackage moves
 * the cursor through repeated tours elements. Each points element is deserialized whole and
 * converted by handleMeteringPoint, which passes jobs to convertToJob, the location to
 * convertLocation and contacts to convertContact. The parser gets before, then begin, points and
 * end for each accepted tour, then after. The shared singleton keeps no mutable state; all parse
 * state lives in locals and in the reader's position.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r5;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r5.jobParser.ExchangeJobHandler;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r5.jobParser.HyTertiaryJobIntentionHandler;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r5.jobParser.ReadJobHandler;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r5.jobParser.TwoWayIntentionHandler;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r5.jobParser.UnsupportedJobHandler;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.ParsingUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.StreamUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCompositeMeter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmContact;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmEnhancedKey;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmHistoricValue;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmJob;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmJobResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmLocation;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmMeteringPoint;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmPassword;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmPositionWgs84;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmResultState;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTaggedValue;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTaggedValues;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.CallbackResult;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDataStreamCallback;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.TourParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarDeviceType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device.IzarMeter;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.IzarEnhancedKey;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.IzarPassword;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarHistoricMeterReading;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTour;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourContact;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJobResponse;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourLocation;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourMeter;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourPoint;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class TourPackageHandler
{
	private static final Logger LOG = LoggerFactory.getLogger(TourPackageHandler.class.getSimpleName());

	/**
	 * Stateless shared instance; the private constructor below keeps callers on this one object.
	 */
	public static final TourPackageHandler INSTANCE = new TourPackageHandler();

	private TourPackageHandler()
	{
	}

	/**
	 * Expects the reader to sit just before the first tours start tag, because the first nextTag
	 * must land on it. A reader failure surfaces as IOException, and when that happens after() is
	 * not called. tourCount counts only tours that onHyTertiaryTourBegin accepted.
	 */
	@SuppressWarnings("QuestionableName")
	public <T extends IzarDataContext> void readTourPackage(
		final T _globalContext,
		final XMLStreamReader _dataInput,
		final IDataStreamCallback<T> _callback,
		final IzarDataPackageInfo _packageInfo
	) throws IOException
	{
		int tourCount = 0;
		try {
			_packageInfo.getSourceUid();

			// The parser-specific context, not the global one, is passed to every later parser
			// callback.
			TourParser<T> tours = _callback.getTourParser(_globalContext, _packageInfo);

			T context = tours.getParserSpecificContext(_globalContext, _packageInfo);

			tours.before(context, _packageInfo);

			// nextTag skips whitespace and comments; the loop goes on only while the cursor rests
			// on a start element, so the enclosing end tag ends it.
			_dataInput.nextTag();
			while (_dataInput.isStartElement()) {

				// An unexpected element name stops the whole package rather than skipping one
				// tour; after() is still called on the tours read so far.
				if (!"tours".equals(_dataInput.getLocalName())) {
					LOG.error("Malformed {} expected <tours> tag.", context.getContentType());
					break;
				}

				String tourName = _dataInput.getAttributeValue(null, "tourName");
				String storageId = _dataInput.getAttributeValue(null, "storageId");
				String readingDate = _dataInput.getAttributeValue(null, "plannedReadingDate");
				String tourStorageId = _dataInput.getAttributeValue(null, "tourStorageId");

				// tourName and storageId are required. plannedReadingDate and tourStorageId may be
				// absent, and the null-safe converter below handles a missing date.
				if ( (tourName == null) || (storageId == null) ) {
					LOG.error("No tourname or storageId contained in {}. Cannot proceed.", context.getContentType());

					// Discards the rest of this tours element; the step after the if/else then
					// advances to the next sibling.
					StreamUtils.skipToClosingTag(_dataInput, "tours");
				}
				else {

					IzarTour tourDto = new IzarTour(tourName);
					tourDto.setTourInstanceId(storageId);
					tourDto.setReadingDate(Ti2TimeConverter.getMillisecondsFromTi2TimeSecondsNullSafe(readingDate));
					tourDto.setTourId(tourStorageId);

					// Moves onto the first child of tours, which may be extensions, points, tracks
					// or the closing tours tag.
					if (_dataInput.hasNext()) {
						_dataInput.nextTag();
					}

					//Tour extensions
					if ("extensions".equals(_dataInput.getLocalName())) {

						// The deserializer consumes the whole extensions element, and its tagged
						// values are copied onto the tour before the parser sees it, so begin
						// already receives them.
						DmTaggedValues fields = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmTaggedValues.class, _dataInput,
							false);
						ParsingUtils.applyTaggedValuesFrom(fields, tourDto);

						_dataInput.nextTag();
					}

					// If the parser rejects the tour, its points and tracks are skipped unread and
					// it is left out of tourCount.
					CallbackResult processTour = tours.onHyTertiaryTourBegin(context, _packageInfo, tourDto);

					if (processTour.isSuccess()) {

						int pointCount = 0;
						boolean loop = true;
						// Runs once per consecutive points sibling. Reading a point consumes its
						// element, and the cursor is advanced only when it is not already on a
						// start tag. It stops on the first other name, such as tracks or the
						// closing tours tag.
						while (loop && "points".equals(_dataInput.getLocalName())) {

							DmMeteringPoint meteringPoint = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmMeteringPoint.class,
								_dataInput, false);

							IzarTourPoint dmp = handleMeteringPoint(meteringPoint, _packageInfo);
							// Every point inherits the tour's instance id and name, which the
							// metering point data does not carry.
							dmp.setTourInstanceId(tourDto.getTourInstanceId());
							dmp.setTourName(tourName);
							++pointCount;

							// Points are pushed to the parser one at a time as they are read, so
							// the package never has to sit in memory whole.
							tours.onHytertiaryTourMeteringPoint(context, _packageInfo, dmp);

							if (!_dataInput.isStartElement()) {
								if (_dataInput.hasNext()) {
									_dataInput.nextTag();
								}
								else {
									// no more metering points (but also no more tours)
									// abort loop
									loop = false;
								}
							}
						}

						LOG.info("Streamed {} metering points.", pointCount);

						loop = true;
						while (loop && "tracks".equals(_dataInput.getLocalName())) {
							LOG.debug("Read a GPX track for tour {}", tourDto.getName());

							// getElementText leaves the cursor on the tracks end tag, so the check
							// below always calls nextTag to reach the next sibling.
							tourDto.addGpxTrack(_dataInput.getElementText());
							if (!_dataInput.isStartElement()) {
								if (_dataInput.hasNext()) {
									_dataInput.nextTag();
								}
								else {
									// no more tracks (but also no more tours)
									// abort loop
									loop = false;
								}
							}
						}

						// Receives the number of points streamed for this tour; a tour with three
						// points elements reports 3.
						tours.onHyTertiaryTourEnd(context, _packageInfo, tourDto, pointCount);

						++tourCount;
					}
					else {
						LOG.warn("Tour {} not processed: {}", tourName, processTour.getFailureReason());
						StreamUtils.skipToClosingTag(_dataInput, "tours");
					}
				}

				// After a tour the cursor is usually on the closing tours tag. nextTag then moves
				// to the next tours start tag, or to the enclosing end tag, which ends the outer
				// loop.
				if (!_dataInput.isStartElement()) {
					if (_dataInput.hasNext()) {
						_dataInput.nextTag();
					}
				}
			}

			LOG.info("Streamed {} tour(s).", tourCount);
			tours.after(context, _packageInfo);
		}
		catch (XMLStreamException ex) {
			throw new IOException(ex);
		}
	}

	/**
	 * Builds one tour point from a deserialized metering point. Jobs are converted before devices
	 * because the device's operator extension is written onto the jobs already added to the point.
	 */
	private IzarTourPoint handleMeteringPoint(DmMeteringPoint _mp, IzarDataPackageInfo _packageInfo)
	{
		IzarTourPoint tourPoint = new IzarTourPoint();

		Integer tourPos = _mp.getTourPos();
		if (tourPos != null) {
			tourPoint.setTourPosition(tourPos);
		}

		List<DmJob> jobs = _mp.getJobs();
		for (DmJob dmJob : jobs) {
			IzarTourJob job = convertToJob(dmJob, _packageInfo);
			tourPoint.addJob(job);
		}

		List<DmCompositeMeter> device = _mp.getDevice();
		// Null entries in the device list are skipped; setDevice is called once for each remaining
		// device, in list order.
		for (DmCompositeMeter dmDevice : device) {

			if (dmDevice != null) {
				String serialNo = dmDevice.getSerialNo();

				IzarTourMeter izarTourMeter = new IzarTourMeter(serialNo);

				izarTourMeter.setDeviceId(dmDevice.getDeviceId());
				izarTourMeter.setDeviceKey(dmDevice.getDeviceKey());
				// The device type arrives as an M-Bus hex code and is mapped through
				// EnumIzarDeviceType.ofMBusHex.
				izarTourMeter.setDeviceType(EnumIzarDeviceType.ofMBusHex(dmDevice.getDeviceType()));
				izarTourMeter.setMeterNumber(dmDevice.getMeterNumber());
				izarTourMeter.setSpdeNumber(dmDevice.getSpdeNumber());
				izarTourMeter.setStorageId(dmDevice.getStorageId());
				izarTourMeter.setAdditionalInfo(dmDevice.getAdditionalInfo());

				// uuids of the attached documents
				if (dmDevice.getAttachedDocs() != null) {
					for (String metaDataUUid : dmDevice.getAttachedDocs()) {
						izarTourMeter.addMetaUuid(metaDataUUid);
					}
				}

				// translate tourExtension into additional data and operator
				if ( (dmDevice.getExtensions() != null) &&
					(dmDevice.getExtensions().getMetaData() != null) &&
					!dmDevice.getExtensions().getMetaData().isEmpty() ) {

					for (DmTaggedValue field : dmDevice.getExtensions().getMetaData()) {
						// The reserved key $operator$ does not become additional data. Its value
						// is set as operator on every job of this point, so a point with two jobs
						// gets the same operator on both.
						if ("$operator$".equals(field.getKey())) {
							for (IzarTourJob job : tourPoint.getJobs()) {
								job.setOperator(field.getValue());
							}
						}
						else {
							izarTourMeter.addAdditionalData(field.getKey(), field.getValue());
						}
					}
				}

				Collection<DmHistoricValue> histories = dmDevice.getHistories();
				for (DmHistoricValue dmHistoricValue : histories) {
					// Unlike the tour reading date, this uses the converter without null handling,
					// so each historic value must carry a timestamp.
					Long timestamp = Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(dmHistoricValue.getTs());
					String semanticId = dmHistoricValue.getSemanticId();
					Double value = dmHistoricValue.getValue();
					IzarHistoricMeterReading historicMeterReading = new IzarHistoricMeterReading(timestamp, semanticId, value);
					izarTourMeter.addHistoricReading(historicMeterReading);
				}

				Collection<DmCompositeMeter> dmChildDevices = dmDevice.getChildDevice();
				// Child devices keep only serial number, device id, storage id and additional
				// info; null entries are skipped.
				for (DmCompositeMeter dmChildDevice : dmChildDevices) {
					if (dmChildDevice != null) {
						String childSerialNo = dmChildDevice.getSerialNo();
						IzarMeter childDevice = new IzarMeter(childSerialNo);
						childDevice.setDeviceId(dmChildDevice.getDeviceId());
						childDevice.setStorageId(String.valueOf(dmChildDevice.getStorageId()));
						childDevice.setAdditionalInfo(dmChildDevice.getAdditionalInfo());

						izarTourMeter.addChildMeter(childDevice);
					}
				}

				if (dmDevice.getPasswords() != null) {
					Collection<DmPassword> dmPasswords = dmDevice.getPasswords();
					for (DmPassword password : dmPasswords) {
						// Password codes are wrapped as HexString along with role and key counter,
						// and the key type is set afterwards.
						HexString hexCode = new HexString(password.getCode());
						String role = password.getRole();
						int keyCounter = password.getKeyCounter();
						IzarPassword izarPassword = new IzarPassword(hexCode, role, keyCounter);

						izarPassword.setKeyType(password.getType());

						izarTourMeter.addPassword(izarPassword);
					}
				}

				// RF keys are read without a null check, unlike passwords and attached documents.
				for (DmEnhancedKey rfKey : dmDevice.getRfKeys()) {
					HexString hexCode = new HexString(rfKey.getCode());
					IzarEnhancedKey key = new IzarEnhancedKey(hexCode);
					key.setKeyType(rfKey.getType());
					izarTourMeter.addKey(key);
				}

				tourPoint.setDevice(izarTourMeter);
			}
		}

		DmLocation dmLocation = _mp.getLocation();
		if (dmLocation != null) {
			IzarTourLocation location = convertLocation(dmLocation);
			tourPoint.setLocation(location);
		}

		List<DmContact> contacts = _mp.getContact();
		if (contacts != null && !contacts.isEmpty()) {
			for (DmContact dmContact : contacts) {
				IzarTourContact contact = convertContact(dmContact);
				// Contacts are keyed by their type, so a later contact of the same type replaces
				// an earlier one.
				tourPoint.getContacts().put(contact.getType(), contact);
			}
		}

		// The best-reading position is copied as separate latitude, longitude and elevation
		// fields, and only when present.
		DmPositionWgs84 dmBrLocation = _mp.getBrLocation();

		if (dmBrLocation != null) {
			tourPoint.setBestReadingLatitude(dmBrLocation.getLatitude());
			tourPoint.setBestReadingLongitude(dmBrLocation.getLongitude());
			tourPoint.setBestReadingElevation(dmBrLocation.getElevation());
		}

		// Point-level extensions are applied last, after all other fields are set.
		DmTaggedValues addFields = _mp.getExtensions();
		ParsingUtils.applyTaggedValuesFrom(addFields, tourPoint);

		return tourPoint;
	}

	/**
	 * Starts from the base job that TourJobsV2R5 builds, then maps the optional response. The
	 * result state is mapped by enum constant name, so IzarTourJobResponse.ResultState needs a
	 * constant with the same name, or valueOf throws IllegalArgumentException.
	 */
	private IzarTourJob convertToJob(final DmJob _job, IzarDataPackageInfo _dataInfo) throws NumberFormatException
	{
		IzarTourJob job = TourJobsV2R5.from(_job);

		DmJobResponse response = _job.getResponse();
		if (response != null) {
			IzarTourJobResponse jobResponse = new IzarTourJobResponse();
			DmResultState status = response.getStatus();
			jobResponse.setResultState(IzarTourJobResponse.ResultState.valueOf(status.name()));

			//If the job was executed properly, definitive Information has to be available at the job report
			if (status == DmResultState.FAIL || status == DmResultState.PASS) {
				jobResponse.setExecutionTimePoint(Ti2TimeConverter.getMillisecondsFromTi2TimeSecondsNullSafe(response.getExecutionTime()));
				jobResponse.setFailureDetails(response.getFailureDetails());
			}

			jobResponse.setResultingMessage(response.getMessage());

			// Only passed jobs get intention-specific result processing and response extensions.
			if (status == DmResultState.PASS) {
				HyTertiaryJobIntentionHandler handler;

				switch (job.getJobIntention()) {
					case READ:
						handler = new ReadJobHandler();
						break;
					case EXCHANGE:
						handler = new ExchangeJobHandler();
						break;
					case PROFILE_CONFIGURATION:
					case READ_CONSUMPTION_LOG:
					case READ_ALARM_LOG:
					case REQUEST_BASIC_ALARM_DETAILS:
					case REQUEST_DEDICATED_ALARM_DETAILS:
					case RESET_ALARM:
					case LED_CONTROL:
						handler = new TwoWayIntentionHandler();
						break;
					// These intentions log a warning and then fall through to default, so they log
					// twice and use UnsupportedJobHandler.
					case CONFIG:
					case INSTALL:
					case MANUAL:
					case NONE:
						LOG.warn("TODO implement {}' intention.", job.getJobIntention());
					default:
						LOG.warn("Cannot handle job with yet unsupported intention: {}", _job.getIntention());
						handler = new UnsupportedJobHandler();
						break;
				}

				// The chosen handler fills jobResponse from the raw response and package info, and
				// the response extensions are applied after that.
				handler.processFromHyTertiary(response, jobResponse, _dataInfo);
				ParsingUtils.applyTaggedValuesFrom(response.getExtensions(), jobResponse);
			}

			job.setResponse(jobResponse);
		}

		return job;
	}

	/**
	 * Copies location fields one to one; GPS fields are set only when a position exists, and
	 * extension tags become additional data.
	 */
	private IzarTourLocation convertLocation(DmLocation location)
	{
		IzarTourLocation izarLocation = new IzarTourLocation();

		izarLocation.setAdditionalInfo(location.getAdditionalInfo());
		izarLocation.setAreaNumber(location.getAreaNumber());
		izarLocation.setBuildingNumber(location.getBuildingNumber());
		izarLocation.setCity(location.getCity());
		izarLocation.setCountry(location.getCountry());

		DmPositionWgs84 gpsPosition = location.getGpsPosition();

		if (gpsPosition != null) {
			izarLocation.setElevation(gpsPosition.getElevation());
			izarLocation.setLatitude(gpsPosition.getLatitude());
			izarLocation.setLongitude(gpsPosition.getLongitude());
		}

		izarLocation.setFloor(location.getFloor());
		izarLocation.setPicture(location.getPicture());
		izarLocation.setPitName(location.getPitName());

		izarLocation.setPitNumber(location.getPitNumber());

		izarLocation.setRoom(location.getRoom());

		izarLocation.setStorageId(String.valueOf(location.getStorageId()));

		izarLocation.setStreet(location.getStreet());
		izarLocation.setStreetNum(location.getStreetNum());
		izarLocation.setStreetNumAddon(location.getStreetNumAddon());

		// A missing or empty timestamp leaves 0 rather than a null value.
		long ts = 0;
		if (StringUtils.isNotEmpty(location.getTs())) {
			ts = Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(location.getTs());
		}
		izarLocation.setTimestamp(ts);

		izarLocation.setZipCode(location.getZipCode());

		izarLocation.setDigiCode(location.getDigiCode());

		DmTaggedValues addFields = location.getExtensions();
		if (addFields != null) {
			for (DmTaggedValue field : addFields.getMetaData()) {
				izarLocation.addAdditionalData(field.getKey(), field.getValue());
			}
		}

		return izarLocation;
	}

	/**
	 * Copies contact fields one to one, deriving the type from the source enum's name and
	 * defaulting the timestamp to 0 when it is absent or empty.
	 */
	private IzarTourContact convertContact(DmContact contact)
	{
		IzarTourContact izarContact = new IzarTourContact();

		izarContact.setStorageId(String.valueOf(contact.getStorageId()));

		// The source constant name is upper-cased with Locale.ENGLISH, so a name such as Owner
		// maps to OWNER however the default locale cases letters, such as a Turkish dotless i.
		izarContact.setType(IzarTourContact.Type.valueOf(contact.getType().name().toUpperCase(Locale.ENGLISH)));

		Long ts = 0L;
		if (contact.getTs() != null && !contact.getTs().isEmpty()) {
			ts = Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(contact.getTs());
		}
		izarContact.setTimestamp(ts);

		izarContact.setCustomerNumber(contact.getCustomerNumber());

		izarContact.setTitle(contact.getTitle());

		izarContact.setFirstname(contact.getFirstname());

		izarContact.setMiddleName(contact.getMiddlename());

		izarContact.setLastname(contact.getLastname());

		izarContact.setStreet(contact.getStreet());
		izarContact.setStreetNum(contact.getStreetNum());
		izarContact.setStreetNumAddon(contact.getStreetNumAddon());

		izarContact.setRoom(contact.getRoom());
		izarContact.setFloor(contact.getFloor());

		izarContact.setZipCode(contact.getZipCode());
		izarContact.setCity(contact.getCity());
		izarContact.setCountry(contact.getCountry());

		izarContact.setPhone(contact.getPhone());
		izarContact.setMobilePhone(contact.getMobilephone());
		izarContact.setFax(contact.getFax());

		izarContact.setEmail(contact.getEmail());

		izarContact.setAdditionalInfo(contact.getAdditionalInfo());

		return izarContact;
	}
}
