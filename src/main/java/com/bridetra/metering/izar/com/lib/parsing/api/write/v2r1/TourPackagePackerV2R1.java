/*
 * Converts an Izar tour package into the v2r1 HyTertiary entity tree, writing either a TDP or a
 * TPP element onto a caller-supplied HyTertiary. packTourInto picks the container, and packTours
 * walks each tour and then each tour point. For every point, contacts, location, device, tasks and
 * best-reading position are packed by separate helpers. Afterwards rePackJobResults copies
 * successful READ and EXCHANGE job results onto the packed meter and its child device. String
 * storage ids are turned into Longs, and millisecond or second timestamps become Ti2 seconds along
 * the way; the class holds no state besides its logger.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r1;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmChildDevice;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmContact;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmContactType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmExchangeData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmExchangeDevice;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmFailed;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmFailedReason;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmHistoricValue;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmKey;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmKeytype;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmLocation;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmMan;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmManValue;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmMeter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmMeterAction;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmMeterData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmMeteringPoint;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmPositionWgs84;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmReceptionValueType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmReplacementFailedReason;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmReplacementFailure;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmSuccess;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmTDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmTPP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmTask;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmTaskResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmTaskTarget;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmTour;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarDeviceType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device.IzarMeter;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarWiredMBusMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarWirelessMBusMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.IzarLegacyManualMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.ManualTelegramData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.ManualTelegramValue;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.IzarEnhancedKey;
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
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.JobIntention;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.math.NumberUtils;

public final class TourPackagePackerV2R1 {

	private static final Logger LOG = LoggerFactory.getLogger(TourPackagePackerV2R1.class);

	/**
	 * The private constructor blocks instances, since every member is static.
	 */
	private TourPackagePackerV2R1() {

	}

	/**
	 * Mutates hyTertiary in place by setting exactly one of its tdp or tpp fields, both stamped
	 * with the 2R1 schema version. Any other package type writes nothing to hyTertiary: it logs an
	 * error and throws IOException.
	 */
	public static void packTourInto(final HyTertiary hyTertiary, final AbstractIzarTourPackage dataPackage)
			throws IOException {

		if (dataPackage.getType() == EnumHyTertiaryType.TDP) {
			DmTDP tdp = new DmTDP();
			tdp.setVersion(EnumTi2Schema.VERSION_2R1.getVersion());
			tdp.setTours(packTours(dataPackage.getTours()));
			hyTertiary.setTdp(tdp);
		} else if (dataPackage.getType() == EnumHyTertiaryType.TPP) {
			DmTPP tpp = new DmTPP();
			tpp.setVersion(EnumTi2Schema.VERSION_2R1.getVersion());
			tpp.setTours(packTours(dataPackage.getTours()));
			hyTertiary.setTpp(tpp);
		} else {
			LOG.error("Cannot pack {} as TPP / TDP into a HyTertiary", dataPackage.getType());
			throw new IOException("Unsupported datapackage type for Tour:" + dataPackage.getType());

		}

	}

	/**
	 * Builds one DmTour per IzarTour in list order, so an empty tour list yields an empty,
	 * non-null list.
	 */
	private static List<DmTour> packTours(final List<IzarTour> izarTours) {
		List<DmTour> dmTours = new ArrayList<>();
		for (IzarTour tour : izarTours) {
			DmTour dmTour = new DmTour();
			dmTour.setTourName(tour.getName());
			// The tour instance id becomes the storage id; a non-numeric id leaves it null, after
			// a warning logged by getLongStorageIdFromString.
			dmTour.setStorageId(getLongStorageIdFromString(tour.getTourInstanceId()));
			dmTour.setAllowUpdates(tour.isAllowUpdates());
			// The null-safe converter lets tours without a reading date pass through; the value is
			// milliseconds on the Izar side and Ti2 seconds in the output.
			dmTour.setPlannedReadingDate(
					Ti2TimeConverter.getTi2TimeSecondsFromMillisecondsNullSafe(tour.getReadingDate()));

			dmTour.setPoints(packPoints(tour));

			dmTours.add(dmTour);
		}

		return dmTours;
	}

	/**
	 * Packs each point of the tour in order; the tour position int is widened to long for the
	 * schema field.
	 */
	private static List<DmMeteringPoint> packPoints(final IzarTour tour) {
		List<DmMeteringPoint> dmPoints = new ArrayList<>();
		for (IzarTourPoint point : tour.getPoints()) {
			DmMeteringPoint dmPoint = new DmMeteringPoint();
			dmPoint.setTourPos((long) point.getTourPosition());
			dmPoint.setContact(packContacts(point));
			dmPoint.setLocation(packLocation(point));
			// The device must be set on dmPoint before rePackJobResults runs, because that step
			// reads it back through dmPoint.getDevice() to attach job results.
			dmPoint.setDevice(packDevice(point));
			dmPoint.setTasks(packJob(point));

			// Hack because izar representation differs from ti specification
			rePackJobResults(point, dmPoint);

			// Set last; it does not depend on the job repacking.
			dmPoint.setBrLocation(packBestReadingLocation(point));
			dmPoints.add(dmPoint);
		}
		return dmPoints;
	}

	/**
	 * Returns null when all three best-reading coordinates are null, so no empty position element
	 * is emitted.
	 */
	private static DmPositionWgs84 packBestReadingLocation(final IzarTourPoint izarPoint) {

		DmPositionWgs84 dmPositionWgs84 = new DmPositionWgs84();
		Double elevation = izarPoint.getBestReadingElevation();
		Double latitude = izarPoint.getBestReadingLatitude();
		Double longitude = izarPoint.getBestReadingLongitude();

		// Only the all-null case is dropped. A partial position such as latitude 48.1, longitude
		// 11.5 and no elevation is kept, with elevation left null.
		if (elevation == null && latitude == null && longitude == null) {
			dmPositionWgs84 = null;
		} else {
			dmPositionWgs84.setElevation(elevation);
			dmPositionWgs84.setLatitude(latitude);
			dmPositionWgs84.setLongitude(longitude);
		}
		return dmPositionWgs84;
	}

	/**
	 * Reason for this hack is that izar representaion cannot represent the meter data as a ti specification.
	 *
	 * @param izarPoint    The IzarTourPoint containing packed information
	 * @param dmMeteringPoint THe HyTertiary meteringpoint info representation
	 */
	private static void rePackJobResults(final IzarTourPoint izarPoint, final DmMeteringPoint dmMeteringPoint) {
		// packDevice always returns a new DmMeter, so device is non-null here. The meter is
		// handled first, then its optional child.
		DmMeter device = dmMeteringPoint.getDevice();
		rePackJobJesults(izarPoint, device);

		// May be null when the Izar meter has no child devices; the child overload then does
		// nothing.
		DmChildDevice childDevice = device.getChildDevice();
		rePackJobJesults(izarPoint, device, childDevice);
	}

	/**
	 * Same matching as the meter overload, but against the child device's storage id or device id.
	 * Only the first converted meter data entry ends up on the child.
	 */
	private static void rePackJobJesults(final IzarTourPoint izarPoint, final DmMeter device,
	                                     final DmChildDevice childDevice) {
		if (childDevice != null) {
			List<IzarMeterData> resultingMeterData = new ArrayList<>();
			IzarExchangeData exchangeData = null;
			// Jobs that are not successful are ignored entirely, whatever their intention.
			for (final IzarTourJob job : izarPoint.getJobs()) {
				if (job.isSuccess()) {
					try {
						// A job matches when the child's non-zero storage id equals the job's
						// parsed storage id, or when the child's device id equals the job's uuid.
						// A storage id of 0 or null skips straight to the uuid check.
						if ((childDevice.getStorageId() != null && childDevice.getStorageId() != 0L
								&& childDevice.getStorageId().longValue() == Long.parseLong(job.getStorageId()))
								|| (childDevice.getDeviceId().equals(job.getUuid()))) {

							if (job.getJobIntention() == JobIntention.READ) {
								resultingMeterData.addAll(job.getResponse().getData());
							} else if (job.getJobIntention() == JobIntention.EXCHANGE) {
								// If several matching EXCHANGE jobs exist, the last one in job
								// order wins, because each overwrites exchangeData.
								exchangeData = job.getResponse().getExchangeData();
							}
						}
					} catch (NumberFormatException e) {
						// A job storage id that Long.parseLong rejects aborts the whole condition
						// for that job, so the uuid alternative is not tried; the job is logged
						// and skipped.
						LOG.error("Cannot parse storageId.", e);
					}
				}
			}
			if (!resultingMeterData.isEmpty()) {
				// Called only when at least one READ job matched. Data from several matching READ
				// jobs is collected in job order before conversion.
				addMeterDataToDevice(childDevice, device, resultingMeterData);
			}
			if (exchangeData != null) {
				addExchangeDataToDevice(childDevice, exchangeData);
			}
		}
	}

	/**
	 * Collects results of successful jobs aimed at the main meter: READ responses accumulate all
	 * their meter data, and the last matching EXCHANGE response supplies the exchange data.
	 */
	private static void rePackJobJesults(final IzarTourPoint izarPoint, DmMeter device) {
		List<IzarMeterData> resultingMeterData = new ArrayList<>();
		IzarExchangeData exchangeData = null;
		for (final IzarTourJob job : izarPoint.getJobs()) {
			if (job.isSuccess()) {
				try {
					// Matching uses the meter's non-zero storage id against the job's parsed
					// storage id, or else the meter's device id against the job uuid.
					if ((device.getStorageId() != null && device.getStorageId() != 0L && device.getStorageId()
							.longValue() == Long.parseLong(job.getStorageId())) || (device.getDeviceId()
							.equals(job.getUuid()))) {
						if (job.getJobIntention() == JobIntention.READ) {
							resultingMeterData.addAll(job.getResponse().getData());
						} else if (job.getJobIntention() == JobIntention.EXCHANGE) {
							exchangeData = job.getResponse().getExchangeData();
						}

					}
				} catch (NumberFormatException e) {
					LOG.error("Cannot parse storageId.", e);
				}
			}
		}
		if (!resultingMeterData.isEmpty()) {
			// Unlike the child device, the main meter receives the whole converted list, so
			// several readings can be attached.
			addMeterDataToDevice(device, resultingMeterData);
		}
		if (exchangeData != null) {
			addExchangeDataToDevice(device, exchangeData);
		}
	}

	/**
	 * Chooses between a failure record and a mounted/unmounted pair: a non-null reason means the
	 * exchange failed, and the device details are then not packed at all.
	 */
	private static void addExchangeDataToDevice(final DmChildDevice device, final IzarExchangeData exchangeData) {
		DmExchangeData dmExchangeData = new DmExchangeData();
		if (exchangeData.getReason() != null) {
			DmReplacementFailure replacementFailure = new DmReplacementFailure();
			// Maps by constant name, so every Izar failure reason needs a
			// DmReplacementFailedReason constant with the same name; otherwise valueOf throws
			// IllegalArgumentException.
			replacementFailure.setReason(DmReplacementFailedReason.valueOf(exchangeData.getReason().name()));
			replacementFailure.setFurtherDescription(exchangeData.getFailedMessage());
			dmExchangeData.setReplacementFailure(replacementFailure);
		} else {
			// Both exchange infos are dereferenced in getDmExchangeDevice, so a successful
			// exchange needs mounted and unmounted info present.
			dmExchangeData.setMountedDevice(getDmExchangeDevice(exchangeData.getMountedInfo(), device));
			dmExchangeData.setUnmountedDevice(getDmExchangeDevice(exchangeData.getUnmountedInfo(), device));
			// The replace timestamp is converted with the plain converter, not the null-safe
			// variant used elsewhere.
			dmExchangeData.setReplaceTS(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(exchangeData.getReplaceTs()));
		}
		device.setEd(dmExchangeData);
	}

	private static DmExchangeDevice getDmExchangeDevice(final IzarExchangeData.ExchangeInfo exchangeInfo,
	                                                    final DmChildDevice device) {
		DmExchangeDevice result = new DmExchangeDevice();
		result.setDeviceId(exchangeInfo.getDeviceId());
		result.setSerialNo(exchangeInfo.getSerialNo());
		// The device type is copied from the child device being exchanged, not from the exchange
		// info.
		result.setDeviceType(device.getDeviceType());

		result.setStorageId(getLongStorageIdFromString(exchangeInfo.getStorageId()));

		List<IzarMeterData> data = exchangeInfo.getData();
		// Only the first meter data entry is packed and any further ones are dropped. An empty
		// list leaves md unset. A first entry of a type getDmMeterData does not convert makes a
		// get(0) below throw IndexOutOfBoundsException.
		if (data.size() > 1) {
			LOG.warn("Schema 2.3 does only support 1 meter data in exchange!");
		}
		if (!data.isEmpty()) {
			IzarMeterData izarMeterData = data.get(0);
			List<DmMeterData> dmMeterData = getDmMeterData(Collections.singletonList(izarMeterData));
			result.setMd(dmMeterData.get(0));
		}
		return result;
	}

	/**
	 * Converts each supported meter data subtype: wireless M-Bus becomes ra, wired M-Bus becomes
	 * mb, and legacy manual data becomes man. Any other subtype is silently omitted, so the result
	 * can be shorter than the input.
	 */
	private static List<DmMeterData> getDmMeterData(final List<IzarMeterData> meterDataList) {
		List<DmMeterData> result = new ArrayList<>();
		for (IzarMeterData izarMeterData : meterDataList) {
			if (izarMeterData instanceof IzarWirelessMBusMeterData) {
				result.add(getRa((IzarWirelessMBusMeterData) izarMeterData));
			} else if (izarMeterData instanceof IzarWiredMBusMeterData) {
				result.add(getMb((IzarWiredMBusMeterData) izarMeterData));
			} else if (izarMeterData instanceof IzarLegacyManualMeterData) {
				result.add(getMan((IzarLegacyManualMeterData) izarMeterData));
			}
		}
		return result;
	}

	/**
	 * Converts all collected readings, then keeps only the first converted entry, since the child
	 * device holds a single md value. For example, two READ results yield two entries and only the
	 * first is stored.
	 */
	private static void addMeterDataToDevice(final DmChildDevice childDevice, final DmMeter dmMeter,
	                                         final List<IzarMeterData> meterDataList) {
		List<DmMeterData> dmMeterData = getDmMeterData(meterDataList, dmMeter);
		if (!dmMeterData.isEmpty()) {
			childDevice.setMd(dmMeterData.get(0));
		}
	}

	/**
	 * Same logic as the child overload, but it writes the exchange data onto the main meter.
	 */
	private static void addExchangeDataToDevice(final DmMeter device, final IzarExchangeData exchangeData) {
		DmExchangeData dmExchangeData = new DmExchangeData();
		if (exchangeData.getReason() != null) {
			DmReplacementFailure replacementFailure = new DmReplacementFailure();
			replacementFailure.setReason(DmReplacementFailedReason.valueOf(exchangeData.getReason().name()));
			replacementFailure.setFurtherDescription(exchangeData.getFailedMessage());
			dmExchangeData.setReplacementFailure(replacementFailure);
		} else {
			dmExchangeData.setMountedDevice(getDmExchangeDevice(exchangeData.getMountedInfo(), device));
			dmExchangeData.setUnmountedDevice(getDmExchangeDevice(exchangeData.getUnmountedInfo(), device));
			dmExchangeData.setReplaceTS(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(exchangeData.getReplaceTs()));
		}
		device.setEd(dmExchangeData);
	}

	/**
	 * Meter-side counterpart: the device type comes from the main meter, only the first meter data
	 * entry is packed, and further entries are dropped after a warning.
	 */
	private static DmExchangeDevice getDmExchangeDevice(final IzarExchangeData.ExchangeInfo exchangeInfo,
	                                                    final DmMeter device) {
		DmExchangeDevice result = new DmExchangeDevice();
		result.setDeviceId(exchangeInfo.getDeviceId());
		result.setSerialNo(exchangeInfo.getSerialNo());
		result.setDeviceType(device.getDeviceType());

		result.setStorageId(getLongStorageIdFromString(exchangeInfo.getStorageId()));
		List<IzarMeterData> izarMeterDataList = exchangeInfo.getData();
		if (izarMeterDataList.size() > 1) {
			LOG.warn("Schema 2.3 does only support 1 meter data in exchange!");
		}
		if (!izarMeterDataList.isEmpty()) {
			IzarMeterData izarMeterData = izarMeterDataList.get(0);
			List<DmMeterData> dmMeterData = getDmMeterData(Collections.singletonList(izarMeterData), device);
			// get(0) assumes the first entry was of a convertible subtype; for an unsupported
			// subtype the converted list is empty.
			result.setMd(dmMeterData.get(0));
		}
		return result;
	}

	/**
	 * Builds one DmTask per job in order, except that jobs whose intention has no matching
	 * DmMeterAction are logged and left out of the list.
	 */
	private static List<DmTask> packJob(final IzarTourPoint izarPoint) {
		List<DmTask> dmTasks = new ArrayList<>();
		if (!izarPoint.getJobs().isEmpty()) {
			for (IzarTourJob job : izarPoint.getJobs()) {
				DmTask dmTask = new DmTask();
				// As elsewhere, a non-numeric job storage id becomes null after a warning.
				dmTask.setStorageId(getLongStorageIdFromString(job.getStorageId()));
				// This valueOf sits outside the try, so a job target name with no DmTaskTarget
				// constant throws IllegalArgumentException out of the whole packing call.
				dmTask.setTarget(DmTaskTarget.valueOf(job.getJobTarget().name()));
				dmTask.setFrom(Ti2TimeConverter.getTi2TimeSecondsFromMillisecondsNullSafe(job.getValidFrom()));
				dmTask.setTo(Ti2TimeConverter.getTi2TimeSecondsFromMillisecondsNullSafe(job.getValidUntil()));

				try {
					dmTask.setAction(DmMeterAction.valueOf(job.getJobIntention().name()));
				} catch (IllegalArgumentException e) {
					LOG.error("Cannot convert '{}' to hyTertiary 2.3 task", job.getJobIntention());
					// Skipping here means the task is never added; later jobs are still processed.
					continue;
				}

				// Only PASS and FAIL produce a response. Any other result state leaves the task
				// without one, and the DmTaskResponse built here is discarded.
				if (job.getResponse() != null) {
					DmTaskResponse dmTaskResponse = new DmTaskResponse();

					if (job.getResponse().getResultState() == IzarTourJobResponse.ResultState.PASS) {
						DmSuccess success = new DmSuccess();
						success.setTs(Ti2TimeConverter.getTi2TimeSecondsFromMillisecondsNullSafe(
								job.getResponse().getExecutionTimePoint()));
						dmTaskResponse.setSuccess(success);
						dmTask.setResponse(dmTaskResponse);
					} else if (job.getResponse().getResultState() == IzarTourJobResponse.ResultState.FAIL) {
						DmFailed failed = new DmFailed();
						failed.setTs(Ti2TimeConverter.getTi2TimeSecondsFromMillisecondsNullSafe(
								job.getResponse().getExecutionTimePoint()));
						// Izar carries no structured failure reason here, so every failure is
						// reported as OTHER, with the Izar message as free text.
						failed.setReason(DmFailedReason.OTHER);
						dmTaskResponse.setFailed(failed);
						dmTaskResponse.setMessage(job.getResponse().getResultingMessage());
						dmTask.setResponse(dmTaskResponse);
					}
				}
				dmTasks.add(dmTask);
			}
		}
		return dmTasks;
	}

	/**
	 * Copies the meter's identity fields, additional fields, historic readings, RF keys and at
	 * most one child device. Meter data and exchange data are added later by rePackJobResults.
	 */
	private static DmMeter packDevice(final IzarTourPoint izarPoint) {
		DmMeter dmMeter = new DmMeter();
		IzarTourMeter meter = izarPoint.getDevice();
		dmMeter.setDeviceId(meter.getDeviceId());
		dmMeter.setDeviceKey(meter.getDeviceKey());
		if (meter.getDeviceType() != null) {
			// deviceType stays unset when the Izar type is null; otherwise its M-Bus type hex
			// value is used.
			dmMeter.setDeviceType(meter.getDeviceType().getmBusTypeHex());
		}
		dmMeter.setMeterNumber(meter.getMeterNumber());
		dmMeter.setSerialNo(meter.getSerialNo());
		dmMeter.setSpdeNumber(meter.getSpdeNumber());
		dmMeter.setStorageId(getLongStorageIdFromString(meter.getStorageId()));
		dmMeter.setAdditionalInfo(meter.getAdditionalInfo());

		// Passwords are not packed at all; their presence only causes a warning.
		if (!meter.getPasswords().isEmpty()) {
			LOG.warn("No Password support in Schema 2.1");
		}

		dmMeter.setAdditionalFields(SchemaUtilsV2R1.toDmAdditionalFields((meter.getAdditionalData())));

		// Histories are set only when readings exist, so an empty Izar list leaves the field unset
		// rather than setting an empty list.
		if (!meter.getHistoricMeterReadings().isEmpty()) {
			List<DmHistoricValue> dmHistoricValues = new ArrayList<>();
			for (IzarHistoricMeterReading historicMeterReading : meter.getHistoricMeterReadings()) {
				DmHistoricValue dmHistoricValue = new DmHistoricValue();
				dmHistoricValue.setSemanticId(historicMeterReading.getSemanticId());
				dmHistoricValue.setValue(historicMeterReading.getValue());
				dmHistoricValue
						.setTs(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(historicMeterReading.getTimestamp()));
				dmHistoricValues.add(dmHistoricValue);
			}
			dmMeter.setHistories(dmHistoricValues);
		}

		if (!meter.getKeys().isEmpty()) {
			List<DmKey> dmKeys = new ArrayList<>();
			for (IzarEnhancedKey izarKey : meter.getKeys()) {
				DmKey dmKey = new DmKey();
				dmKey.setCode(izarKey.getCode().toString());
				// Every key is emitted as AES128, and its code is whatever
				// IzarEnhancedKey.getCode().toString() produces.
				dmKey.setType(DmKeytype.AES128);
				dmKeys.add(dmKey);
			}
			dmMeter.setRfKeys(dmKeys);
		}

		// only ONE child device can be stored
		if (!meter.getChildDevices().isEmpty()) {

			// Extra child devices beyond the first are dropped after this warning;
			// rePackJobJesults for the child then matches jobs only against this first one.
			if (meter.getChildDevices().size() > 1) {
				LOG.warn("HyTertiary 2.3 only supports one child device..");
			}
			IzarMeter izarMeter = meter.getChildDevices().get(0);
			DmChildDevice childDevice = new DmChildDevice();
			childDevice.setAdditionalInfo(izarMeter.getAdditionalInfo());
			childDevice.setDeviceId(izarMeter.getDeviceId());
			childDevice.setDeviceKey(izarMeter.getDeviceKey());
			EnumIzarDeviceType deviceType = izarMeter.getDeviceType();
			if (deviceType != null) {
				childDevice.setDeviceType(deviceType.getmBusTypeHex());
			}
			childDevice.setSerialNo(izarMeter.getSerialNo());
			childDevice.setStorageId(getLongStorageIdFromString(izarMeter.getStorageId()));

			dmMeter.setChildDevice(childDevice);

		}

		return dmMeter;
	}

	/**
	 * Returns null when the point has no location; otherwise every address field is copied one to
	 * one.
	 */
	private static DmLocation packLocation(final IzarTourPoint izarPoint) {
		IzarTourLocation location = izarPoint.getLocation();
		DmLocation dmLocation;
		if (location == null) {
			dmLocation = null;
		} else {
			dmLocation = new DmLocation();
			dmLocation.setAreaNumber(location.getAreaNumber());
			dmLocation.setAdditionalInfo(location.getAdditionalInfo());
			dmLocation.setBuildingNumber(location.getBuildingNumber());
			dmLocation.setCity(location.getCity());
			dmLocation.setCountry(location.getCountry());
			dmLocation.setFloor(location.getFloor());
			dmLocation.setPicture(location.getPicture());
			dmLocation.setPitName(location.getPitName());
			dmLocation.setPitNumber(location.getPitNumber());
			dmLocation.setRoom(location.getRoom());
			dmLocation.setStreet(location.getStreet());
			dmLocation.setStreetNum(location.getStreetNum());
			dmLocation.setStreetNumAddon(location.getStreetNumAddon());
			dmLocation.setZipCode(location.getZipCode());
			dmLocation.setAdditionalFields(SchemaUtilsV2R1.toDmAdditionalFields(location.getAdditionalData()));

			Long timestamp = location.getTimestamp();
			if (timestamp != null) {
				// Location timestamps are already in seconds on the Izar side, unlike the
				// millisecond tour and job times.
				dmLocation.setTs(Ti2TimeConverter.getTi2TimeSecondsFromSeconds(timestamp));
			}
			dmLocation.setStorageId(getLongStorageIdFromString(location.getStorageId()));

			Double latitude = location.getLatitude();
			Double elevation = location.getElevation();
			Double longitude = location.getLongitude();
			// The GPS position is cleared only when all three coordinates are null; any single
			// present coordinate creates a position with the others left null.
			if (latitude == null && elevation == null && longitude == null) {
				dmLocation.setGpsPosition(null);
			} else {
				DmPositionWgs84 pos = new DmPositionWgs84();
				pos.setElevation(elevation);
				pos.setLatitude(latitude);
				pos.setLongitude(longitude);
				dmLocation.setGpsPosition(pos);
			}

		}
		return dmLocation;
	}

	/**
	 * Packs contacts in the iteration order of the point's contact map values; map keys are not
	 * written.
	 */
	private static List<DmContact> packContacts(final IzarTourPoint point) {
		List<DmContact> contacts = new ArrayList<>();
		for (IzarTourContact izarContact : point.getContacts().values()) {
			DmContact dmContact = new DmContact();
			dmContact.setAdditionalInfo(izarContact.getAdditionalInfo());
			dmContact.setCity(izarContact.getCity());
			dmContact.setCountry(izarContact.getCountry());
			dmContact.setCustomerNumber(izarContact.getCustomerNumber());
			dmContact.setEmail(izarContact.getEmail());
			dmContact.setFax(izarContact.getFax());
			dmContact.setFirstname(izarContact.getFirstname());
			dmContact.setFloor(izarContact.getFloor());
			dmContact.setLastname(izarContact.getLastname());
			dmContact.setMiddlename(izarContact.getMiddleName());
			dmContact.setMobilephone(izarContact.getMobilePhone());
			dmContact.setPhone(izarContact.getPhone());
			dmContact.setRoom(izarContact.getRoom());
			dmContact.setStorageId(getLongStorageIdFromString(izarContact.getStorageId()));
			dmContact.setStreet(izarContact.getStreet());
			dmContact.setStreetNum(izarContact.getStreetNum());
			dmContact.setStreetNumAddon(izarContact.getStreetNumAddon());
			dmContact.setTitle(izarContact.getTitle());
			// The contact type name is lowercased with Locale.ENGLISH so the mapping does not
			// depend on the default locale. The lowercased name must match a DmContactType
			// constant exactly, or valueOf throws IllegalArgumentException.
			dmContact.setType(DmContactType.valueOf(izarContact.getType().name().toLowerCase(Locale.ENGLISH)));
			dmContact.setZipCode(izarContact.getZipCode());

			Long timestamp = izarContact.getTimestamp();
			if (timestamp != null) {
				// Seconds-based, like the location timestamp.
				dmContact.setTs(Ti2TimeConverter.getTi2TimeSecondsFromSeconds(timestamp));
			}

			contacts.add(dmContact);
		}

		return contacts;
	}

	/**
	 * Inside izar it is automatically a string. within a HyTertiary ti specs 2.1 & 2.3 its a number.
	 *
	 * @param input The storageId
	 * @return the input as number, or null if it is no number.
	 */
	private static Long getLongStorageIdFromString(final String input) {
		Long returnValue = null;
		// NumberUtils.isCreatable returns false for null, so a null storage id yields null with a
		// warning, as does "abc". An input such as "42" gives 42L.
		if (NumberUtils.isCreatable(input)) {
			returnValue = Long.valueOf(input);
		} else {
			LOG.warn("Cannot provide storageId '{}'. Not a Number.", input);
		}
		return returnValue;
	}

	/**
	 * Sets the full converted list on the meter only when at least one entry converted, so
	 * existing md stays untouched otherwise.
	 */
	private static void addMeterDataToDevice(final DmMeter device, final List<IzarMeterData> meterDataList) {
		List<DmMeterData> dmMeterData = getDmMeterData(meterDataList, device);
		if (!dmMeterData.isEmpty()) {
			device.setMd(dmMeterData);
		}
	}

	/**
	 * Same subtype dispatch as the one-argument overload; the dmMeter parameter is not read.
	 */
	private static List<DmMeterData> getDmMeterData(final List<IzarMeterData> meterDataList, final DmMeter dmMeter) {
		List<DmMeterData> meterData = new ArrayList<>();
		for (final IzarMeterData izarMeterData : meterDataList) {
			if (izarMeterData instanceof IzarWirelessMBusMeterData) {
				meterData.add(getRa((IzarWirelessMBusMeterData) izarMeterData));
			} else if (izarMeterData instanceof IzarWiredMBusMeterData) {
				meterData.add(getMb((IzarWiredMBusMeterData) izarMeterData));
			} else if (izarMeterData instanceof IzarLegacyManualMeterData) {
				meterData.add(getMan((IzarLegacyManualMeterData) izarMeterData));
			}
		}
		return meterData;
	}

	/**
	 * Builds a manual reading from the decoded telegram. The timestamp is in milliseconds, and the
	 * device type must be non-null because its hex value is read unconditionally.
	 */
	private static DmMeterData getMan(final IzarLegacyManualMeterData manualMeterData) {
		DmMeterData dmData = new DmMeterData();
		dmData.setTime(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(manualMeterData.getTimestamp()));
		DmMan dmMan = new DmMan();
		if (manualMeterData.getManualTelegram().getMbd() != null) {
			// The device id is taken from the telegram's data block, so without that block the
			// DmMan gets no device id.
			dmMan.setDeviceId(manualMeterData.getManualTelegram().getMbd().getDeviceId().getIds());
		}
		dmMan.setDeviceType(manualMeterData.getDeviceType().getmBusTypeHex());
		dmMan.setSerialNo(manualMeterData.getSerialNo());
		List<DmManValue> dmManValues = new ArrayList<>();

		// Without telegram data the value list stays empty, but it is still set on dmMan.
		ManualTelegramData manualTelegramData = manualMeterData.getManualTelegram().getMbd();
		if (manualTelegramData != null) {

			for (ManualTelegramValue manualTelegramValue : manualTelegramData.getValues()) {
				DmManValue dmManValue = new DmManValue();
				dmManValue.setDimension(manualTelegramValue.getDim().getId());
				// Only the first dimension extension is kept; an empty extension list leaves the
				// field unset. The unit extension below follows the same rule.
				if (!manualTelegramValue.getDimExt().isEmpty()) {
					dmManValue.setDimensionExtension(manualTelegramValue.getDimExt().get(0).getId());
				}
				dmManValue.setExponent(manualTelegramValue.getExponent());
				dmManValue.setFunctionField(manualTelegramValue.getFunctionField());
				dmManValue.setStorageNumber(manualTelegramValue.getStorageNumber());
				dmManValue.setTariff(manualTelegramValue.getTariffNumber());
				dmManValue.setUnit(manualTelegramValue.getUnit().getId());
				if (!manualTelegramValue.getUnitEx().isEmpty()) {
					dmManValue.setUnitExtension(manualTelegramValue.getUnitEx().get(0).getId());
				}
				// The formatted representation of the value is written, not a raw number.
				dmManValue.setValue(manualTelegramValue.getFormatted());
				dmManValues.add(dmManValue);
			}
		}
		dmMan.setValues(dmManValues);
		dmData.setMan(dmMan);
		return dmData;
	}

	/**
	 * The wired frame bytes are written as a hex string in the mb field, with the reading time
	 * converted from milliseconds.
	 */
	private static DmMeterData getMb(final IzarWiredMBusMeterData wiredMBusMeterData) {
		DmMeterData dmData = new DmMeterData();
		dmData.setMb(new HexString(wiredMBusMeterData.getMBusFrameBytes()).toString());
		dmData.setTime(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(wiredMBusMeterData.getTimestamp()));
		return dmData;
	}

	/**
	 * The wireless frame goes into ra as a hex string. Reception type, reception value and module
	 * id are copied alongside.
	 */
	private static DmMeterData getRa(final IzarWirelessMBusMeterData wirelessMBusMeterData) {
		DmMeterData dmData = new DmMeterData();
		dmData.setRa(new HexString(wirelessMBusMeterData.getMBusFrameBytes()).toString());
		dmData.setTime(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(wirelessMBusMeterData.getTimestamp()));
		// The reception type string must name a DmReceptionValueType constant exactly, or valueOf
		// throws IllegalArgumentException.
		dmData.setRecType(DmReceptionValueType.valueOf(wirelessMBusMeterData.getRecType()));
		dmData.setRecVal(wirelessMBusMeterData.getRecVal());
		// The module id is widened to long for the schema field.
		dmData.setModuleId((long) wirelessMBusMeterData.getModuleId());
		return dmData;
	}

}
