/*
 * Turns decoded meter frames into metering point state for a running tour and stores that state.
 * fillMeteringPoint is the main path: it records the frame in a MeterValueElt (metadata, quality,
 * raw telegram, frame history), hands measurements to the point or to child points made on demand,
 * and updates the done status. It then copies device identity from the frame description and keeps
 * the GPS position of the best reception. saveInDatabase writes points and their actions over one
 * connection, and dump logs reception statistics. fillKeyList seeds the shared decryption cache
 * with a point's keys and with keys from the device security settings; those keys are cached in
 * individualKeys and dropped whenever that settings part changes.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.tour.read;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.EnumPersistencyErr;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.NotAllowedOnRunningTourException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.login.Login;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DeviceSecurityParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumTelegramGrpType;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.FrameHist;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterMeasures;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValue;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.PoiInfo;
import com.bridetra.metering.izar.mobile.core.bean.tour.stat.ReceptionStat;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.persistence.common.dbconn.DatabaseManager;
import com.bridetra.metering.izar.mobile.core.persistence.tour.MeteringPointActionDao;
import com.bridetra.metering.izar.mobile.core.persistence.tour.MeteringPointDao;
import com.bridetra.metering.izar.mobile.core.services.common.primary.IPrimaryIfaceFactory;
import com.bridetra.metering.izar.mobile.core.services.common.utils.TelegramUtils;
import com.bridetra.metering.izar.mobile.core.services.impl.login.LoginServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.primary.DefaultPrimaryIfaceFactoryImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.primary.status.StatusHelper;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.ReadoutDecryptImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.internal.StartedTourInfo;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumModuleType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.QualityIndicator;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Wgs84Coordinate;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.readout.address.AddressFactory;
import com.bridetra.metering.izar.module.internal.readout.address.MeterAddress;
import com.bridetra.metering.izar.module.internal.utils.helper.CsiTelegramTypeUtils;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumFrameContentType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.system.data.utils.Hex;

import izar.apache.commons.dbutils.DbUtils;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Helper class for reading data<br/>
 * <br/>
 * - Fill create meter value element for {@link MeteringPoint}.<br/>
 * - Set safely data to {@link MeteringPoint}.<br/>
 * - Fill key list for meter decryption.<br/>
 * - Set the relationship between child- and parent metering points.<br/>
 * - Listen to changes of {@link DeviceSecurityParameter}<br/>.<br/>
 * <p>
 * - Clients can change {@link IPrimaryIfaceFactory} to use their own implementation.
 */
public final class ReadDataServiceHelper implements ISettingsService.IChangeConfigListener {

	/** Limit for directly meteringpoint duty */
	public static final int METERING_POINT_LIMIT = Integer.MAX_VALUE;
	/** Limit for tour duty */
	public static final int TOUR_LIMIT = Integer.MAX_VALUE;

	/**
	 * LOG is declared before INSTANCE because static fields initialise in textual order, and the
	 * constructor, which runs while INSTANCE is set up, logs through LOG when settings fail to
	 * load.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(ReadDataServiceHelper.class);

	/**
	 * Single shared instance; creating it registers the helper with the settings service, when one
	 * exists, so the key cache follows later security changes.
	 */
	public static final ReadDataServiceHelper INSTANCE = new ReadDataServiceHelper();

	/**
	 * Client callback used only by notifyNewMeteringPoint; while it is null, notifications are
	 * dropped.
	 */
	private ITourService.IRunningTourListener listener;
	/** Default instance for primary iface */
	private IPrimaryIfaceFactory primaryIfaceFactory = DefaultPrimaryIfaceFactoryImpl.INSTANCE;
	/** Keys from the device security settings */
	private final List<byte[]> individualKeys = new LinkedList<>();

	/**
	 * Private constructor for singleton<br/>
	 * <br/>
	 * Register for changes of {@link DeviceSecurityParameter}
	 */
	private ReadDataServiceHelper() {
		// The settings service may be absent; then no listener is registered and individualKeys is
		// filled only on the first key lookup.
		ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
		if (settings != null) {
			settings.addChangeConfigListener(EnumConfigPart.DEVICE_SECURITY, this);
			try {
				// The initial call goes through onChangeConfig, which only empties individualKeys;
				// findSettingsKeys reads the keys later, not here.
				onChangeConfig(EnumConfigPart.DEVICE_SECURITY, settings.getConfig(EnumConfigPart.DEVICE_SECURITY));
			} catch (IOException e) {
				LOG.error("Cannot load settings.", e);
			}
		}
	}

	/**
	 * Get the current primary iface factory.
	 */
	public IPrimaryIfaceFactory getPrimaryIfaceFactory() {
		return primaryIfaceFactory;
	}

	/**
	 * Set another implementation for service.
	 */
	public void setPrimaryIfaceFactory(IPrimaryIfaceFactory primaryIfaceFactory) {
		// The factory is only held here for other code to fetch; replacing it affects later
		// callers of getPrimaryIfaceFactory, not the methods of this class.
		this.primaryIfaceFactory = primaryIfaceFactory;
	}

	/**
	 * Listens to client
	 */
	public void setListener(ITourService.IRunningTourListener listener) {
		// A later call replaces the earlier listener; passing null turns notifications off.
		this.listener = listener;
	}

	/**
	 * Dump reception statistics
	 */
	public void dump(final ReceptionStat stat) {
		// All work, including the averages, is skipped unless info logging is on.
		if (LOG.isInfoEnabled()) {
			final int countR = stat.getCountR(); // radio
			final int countDb = stat.getCountDb();
			// Nothing is logged when no raw telegram was received and no point was saved, even if
			// interpretations were counted.
			if (countR > 0 || countDb > 0) {
				final int duration = stat.getDuration();
				// internal
				final int countI = stat.getCountI();
				// Averages are counts per second of the interval, e.g. 120 interpretations over 60
				// s give 2.0 t/s; the cast to double avoids integer division, and a duration of 0
				// yields Infinity, or NaN when the count is also 0.
				final double averageI = countI / (double) duration;
				final double averageR = countR / (double) duration;

				StringBuilder statBuilder = new StringBuilder();
				statBuilder.append("Statistics :\n");
				statBuilder.append("#========================================================\n");
				statBuilder.append("| MeteringPoints save in the database : ").append(countDb).append('\n');
				statBuilder.append("| Count of telegram interpretation    : ").append(countI).append('\n');
				statBuilder.append("| Count of raw telegram received      : ").append(countR).append('\n');
				statBuilder.append("| Interval                            : ").append(duration).append("s\n");
				statBuilder.append("| Average of telegram interpretation  : ").append(averageI).append("t/s\n");
				statBuilder.append("| Average of raw telegram received    : ").append(averageR).append("t/s\n");
				statBuilder.append("#========================================================\n");

				LOG.info(statBuilder.toString());
			}
		}
	}


	/**
	 * Save meteringPoint and meterValue
	 */
	public void saveInDatabase(final List<MeteringPoint> pointToSave, boolean saveAll) throws PersistencyException, SQLException {
		// A null or empty list returns at once without opening a connection.
		if (pointToSave != null && !pointToSave.isEmpty()) {
			Connection conn = null;
			try {
				conn = DatabaseManager.INSTANCE.getConnection();
				// With saveAll, each point is written and then each of its actions one by one;
				// otherwise the DAO's bulk call stores the whole list with its actions.
				if (saveAll) {
					for (MeteringPoint point : pointToSave) {
						// The point is saved before its actions so that its id is available to
						// link new actions below.
						MeteringPointDao.INSTANCE.save(conn, point);
						// schedule task
						for (MeteringPointAction action : point.getDeviceActions().values()) {
							// Actions with id 0 have not been stored yet, so they take the point's
							// id and tour id; stored actions keep their links.
							if (action.getId() == 0) {
								action.setMeteringPointId(point.getId());
								action.setTourId(point.getTourId());
							}
							// A storage id that differs from the point's is only logged; the
							// action is still saved.
							if (!StringUtils.equals(action.getStorageId(), point.getMeterStorageId())) {
								LOG.error("Device {} with storageId {} has an task with a other storageId {}.", point.getUniqueKey(), point.getMeterStorageId(),
										action.getStorageId());
							}
							MeteringPointActionDao.INSTANCE.save(conn, action);
						}
					}
				} else {
					MeteringPointDao.INSTANCE.saveSimpleWithActions(conn, pointToSave);
				}
			} catch (Exception ex) {
				// Any failure, including a runtime exception from a DAO, rolls back and is
				// rethrown wrapped as an upsert error.
				DbUtils.rollbackAndCloseQuietly(conn);
				throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_UPSERT);
			} finally {
				// The finally block runs after success and after the catch block alike, so
				// commitAndClose is reached on every path.
				DbUtils.commitAndClose(conn);
			}
		}
	}

	/**
	 * Fill {@link MeteringPoint} with receiving values.
	 */
	public void fillMeteringPoint(boolean valueMode, AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> mpointValue, StartedTourInfo tourInfo,
			MeteringPoint meteringPoint, EnumTelegramGrpType appTelType) {

		// keep telegram's content as the effective measurements
		addMeteringPointValues(meteringPoint, tourInfo.getTour(), valueMode, appTelType, mpointValue);
		// keep device's information
		updateMeteringPoint(meteringPoint, mpointValue);
		// get best reading position
		fillBestreadingPosition(mpointValue, meteringPoint);

	}

	/**
	 * Use raw register values for current period as the effective measurement<br/>
	 * and update the status of the {@link MeteringPoint}.
	 */
	private static void addMeteringPointValues(
			final MeteringPoint meteringPoint, Tour tour, boolean valueMode, final EnumTelegramGrpType appTelType,
			AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> mpointValue) {
		// meterReading becomes the element this frame fills; whether it is added or created is
		// chosen below.
		MeterValueElt meterReading;
		// meterValue is the point's value container; it is shared by the steps below and passed on
		// to the status update.
		MeterValue meterValue = meteringPoint.getValues();

		// manual telegram will be removed by radio receiving
		if (appTelType.isRadioWithMeasurement()) {
			// remove manual telegram
			meterValue.removeByType(EnumTelegramGrpType.MANUAL);
		}


		// The list is a copy of the current elements of this group type and is used only to test
		// whether any exist; a null from getAllByType counts as empty.
		List<MeterValueElt> meterReadingsCur = new ArrayList<>();
		List<MeterValueElt> allByType = meterValue.getAllByType(appTelType);
		if (allByType != null) {
			meterReadingsCur.addAll(allByType);
		}
		// Only OPTICAL frames that already have OPTICAL elements go through add; every other case,
		// including the first OPTICAL frame, goes through create.
		if (!meterReadingsCur.isEmpty() && EnumTelegramGrpType.OPTICAL == appTelType) {
			meterReading = meterValue.add(appTelType);
		} else {
			meterReading = meterValue.create(appTelType);
		}

		// Filling the element also assigns measurements to child points and records the frame
		// history before the point's status is evaluated.
		setMeterValueElt(meterReading,mpointValue,meteringPoint,tour, valueMode);

		updateMeteringPointStatus(valueMode, meteringPoint, appTelType, tour, meterValue);

		// Only group types that carry a value mark the element as the last reading.
		if (appTelType.isHasValue()) {
			meterReading.setAsLast();
		}
	}

	/**
	 * Update status only when reading.
	 */
	private static void updateMeteringPointStatus(boolean valueMode, final MeteringPoint meteringPoint, final EnumTelegramGrpType appTelType, Tour tour,
			MeterValue meterValue) {

		// A point that was skipped and closed is reopened when a reading arrives: both flags are
		// cleared and the tour's done counter drops by one, so the counter leaves it out until it
		// is marked done again.
		if (meteringPoint.isDone() && meteringPoint.isSkipped()) {
			// remove the skip operation from meteringpoint, but without update, because this update will done by the end of this method
			// (updateMeteringPointStatus))
			meteringPoint.setSkipped(false);
			meteringPoint.setDone(false);
			tour.setMeteringPointIsDoneCounter(tour.getMeteringPointIsDoneCounter() - 1);

			// delete simple note of skipping a meteringpoint
			try {
				// A failure here is only logged; the flags above stay cleared.
				ServicesImpl.INSTANCE.getTourService().deleteDeviceActionEntryByTourId(meteringPoint.getId());
			} catch (PersistencyException | NotAllowedOnRunningTourException e) {
				LOG.error("Cannot remove skip failure notes. I@N will not change the state of the device.", e);
			}
		}

		// Frames whose group carries no value never change the done state.
		if (appTelType.isHasValue()) {
			boolean setDone = Boolean.TRUE;
			String meterDeviceKey = meteringPoint.getMeterDeviceKey();

			// For the three listed device keys in value mode, the point is done only when both the
			// STD_G4_SHORT and the STD groups are stored; e.g. with only STD_G4_SHORT stored,
			// setDone ends false and the point waits for the next telegram. Outside value mode
			// these keys are marked done at once.
			if (StringUtils.equalsAny(meterDeviceKey, "IZAR_RC_I_G4", "IZAR_RC_IW_G4", "RCI_G4_LIGHT")){
				if (valueMode) {
					setDone = meterValue.getStoreTelegramTypes().contains(EnumTelegramGrpType.STD_G4_SHORT);
				}
				if (valueMode && setDone) {
					setDone = meterValue.getStoreTelegramTypes().contains(EnumTelegramGrpType.STD);
				}
			}

			if (setDone) {
				meteringPoint.setDone(EnumMeteringPointAction.R, tour);
				// The operator is taken from the logged-in user when there is one; otherwise the
				// previous operator is left as it was.
				Login user = LoginServiceImpl.INSTANCE.getLoggedInUser();
				if (user != null) {
					meteringPoint.setOperator(user.getUser());
				}
			} else {
				String name = appTelType.name();
				LOG.debug("Not all expected telegrams received. Wait for further ones. Incoming was {}.", name);
			}

		}
	}

	/**
	 * Fill the meter value element with the data of the received frame.
	 */
	public static void setMeterValueElt(MeterValueElt meterReading,
			AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> mpointValue, MeteringPoint meteringPoint, Tour tour, boolean valueMode) {

		// The frame description is used below without a null check, so it must be present.
		AbstractFrameDesc frameDescription = mpointValue.getFrameDescription();

		if (frameDescription instanceof AbstractFrameDescMBus){
			AbstractFrameDescMBus frameDescriptionMBus = (AbstractFrameDescMBus) frameDescription;
			meterReading.setAlarmByte(frameDescriptionMBus.getErrorFlagBytes());
			// Masking keeps the low eight bits as a value from 0 to 255, e.g. -1 is stored as 255.
			meterReading.setCiField(frameDescriptionMBus.getCiField() & 0xFF);
			meterReading.getMetaData().put("frameVersion", Integer.toString(frameDescriptionMBus.getVersion()));
		}

		EnumTelegramType telegramType = frameDescription.getFrameType();
		RawMessage rawData = mpointValue.getRawMessage();
		long timestamp = rawData.getReceptionInstant();
		EnumParsingLevel frameParsingLevel =  mpointValue.getFrameParsingLevel();
		meterReading.setParsingLevel(frameParsingLevel);
		meterReading.setFrameFormatError(mpointValue.isFrameFormatError());

		// propagate protocol layer, mdcToken, frameCounter and framePort from the raw message
		String metaData = rawData.getMetaData(EnumProtocolLayer.class.getSimpleName());
		if (StringUtils.isNotEmpty(metaData)) {
			meterReading.setProtocolLayer(EnumProtocolLayer.valueOf(metaData));
		}
		String stellaToken = rawData.getMetaData("mdcToken");
		String fCounter = rawData.getMetaData("frameCounter");
		String fPort = rawData.getMetaData("framePort");

		// Each of the three values is copied only when non-empty, so absent entries are simply not
		// set on the element.
		if (StringUtils.isNotEmpty(stellaToken)) {
			meterReading.getMetaData().put("mdcToken", stellaToken);
		}
		if (StringUtils.isNotEmpty(fCounter)) {
			meterReading.getMetaData().put("frameCounter", fCounter);
		}
		if (StringUtils.isNotEmpty(fPort)) {
			meterReading.getMetaData().put("framePort", fPort);
		}

		meterReading.setReadingTs(timestamp);
		int moduleId = rawData.getModuleId();
		EnumModuleType mType = rawData.getModuleType();
		// Measurements are assigned and child points updated before the raw telegram and quality
		// fields are set below.
		setMeterValueManageData(meterReading, mpointValue, meteringPoint, frameParsingLevel, tour, valueMode);

		// A missing module type is stored as an empty string.
		String mTypeStr = mType == null ? "" : mType.name();
		Identifiable parent = frameDescription.getMeterId().getParent();
		int recQ;
		MeteringPoint parentMeteringPoint = meteringPoint.getParentMeteringPoint();
		// The raw frame, module and quality data go to the parent point only when the frame's
		// meter id names a parent whose uid equals the linked parent point's device id; the parent
		// then gets a new element of the same type, and this element does not get those fields.
		if (parent != null && parentMeteringPoint != null && StringUtils.equals(parent.getUid(), parentMeteringPoint.getMeterDeviceId())) {
			MeterValueElt meterValueElt = parentMeteringPoint.getValues().create(meterReading.getType());
			meterValueElt.setRawTelegram(rawData.getRawFrame());
			meterValueElt.setReadingTs(meterReading.getReadingTs());
			meterValueElt.setModuleId(moduleId);
			meterValueElt.setModuleType(mTypeStr);
			meterValueElt.setTelegramType(CsiTelegramTypeUtils.INSTANCE.getCsiInternalNumber(telegramType));

			// recQ is the raw quality value, 0 when the message has no indicator; it goes into the
			// frame history in both branches.
			recQ = setQualityIndicator(meterValueElt, rawData);
		} else {
			meterReading.setModuleId(moduleId);
			meterReading.setModuleType(mTypeStr);
			recQ = setQualityIndicator(meterReading, rawData);
			meterReading.setRawTelegram(rawData.getRawFrame());
			meterReading.setTelegramType(CsiTelegramTypeUtils.INSTANCE.getCsiInternalNumber(telegramType));
		}

		// The history entry always goes to this point, even when the telegram was stored on the
		// parent; the instant is divided by 1000, e.g. 1700 becomes 1.
		FrameHist frame = new FrameHist(timestamp / 1000L, moduleId, mTypeStr, recQ, frameDescription.isWithError(), frameDescription.isWithAlarm());
		meteringPoint.getValues().addFrame2History(frame);
	}

	/**
	 * Assign the measurements of each source to the metering point or to its child points.
	 */
	private static void setMeterValueManageData(MeterValueElt meterReading, AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> mpointValue,
			MeteringPoint meteringPoint, EnumParsingLevel frameParsingLevel, Tour tour, boolean valueMode) {
		// A null parsing level leaves measurements and child points untouched.
		if (frameParsingLevel != null) {
			// When only the head was parsed, children are marked read without any measurements
			// being assigned to them.
			if (frameParsingLevel.isHead()) {
				for (MeteringPoint childMeteringPoint : meteringPoint.getChildDevices()) {
					childMeteringPoint.setDone(EnumMeteringPointAction.R, tour);
				}
			} else {
				// associate measurements of sub devices to child points
				for (MeasurementSource source : mpointValue.getMeasurementSources()) {
					String uid = source.getUid().getUid();
					// Sources without a parent, or whose uid is this point's own device id, belong
					// to this point, and their measurements are stored on this element under that
					// uid.
					if (source.getUid().getParent() == null || StringUtils.equals(meteringPoint.getMeterDeviceId(), uid)) {
						meterReading.setMeasures(mpointValue.getMeasurementsCurrent(source), mpointValue.getMeasurementsHistory(source), uid);
					} else {
						// Any other source belongs to a sub device and is routed to a child point;
						// null means no child was made because an exchange is pending.
						MeteringPoint child = creatOrUpdateChildPoint(tour, mpointValue, meteringPoint, uid, meterReading, source);
						if (null != child) {
							// The status is evaluated again for this point, with the child's
							// stored telegram types deciding the device-key check.
							updateMeteringPointStatus(valueMode, meteringPoint, meterReading.getType(), tour, child.getValues());
						}
					}
				}

				List<MeterValueElt> listLast = meteringPoint.getValues().getListLast();
				// If the first last-value element holds no values after assignment, every value of
				// the point is cleared.
				if (!listLast.isEmpty() && listLast.get(0).getValues().isEmpty()) {
					meteringPoint.getValues().clear();
				}
				MeterMeasures mainMeter = meterReading.getMainMeter();
				if (mainMeter != null) {
					Measurement<SemanticStrImpl> measurementsCurrent = mainMeter.getMeasurementsCurrent();
					if (measurementsCurrent != null) {
						// A non-empty "osnumber" from the main meter's current measurements
						// becomes this point's number and the prefix of each child's number.
						List<AbstractMeasurementData<SemanticStrImpl>> measurements = measurementsCurrent.getMeasurements("osnumber");
						if (measurements != null && !measurements.isEmpty()) {
							String osnNumber = ((MeasurementString) measurements.get(0)).getValue();
							if (StringUtils.isNotEmpty(osnNumber)) {
								meteringPoint.setOsnNumber(osnNumber);
								for (MeteringPoint child : meteringPoint.getChildDevices()) {
									// Each child's number is the new number, "_" and the part
									// after the last "_" of its meter number, e.g. "A7" and "X_2"
									// give "A7_2"; a meter number with no "_" gives "A7_".
									String osnChildNumber = osnNumber + "_" + StringUtils.substringAfterLast(child.getMeterNumber(), "_");
									child.setMeterSerialNumber(osnChildNumber);
									child.setOsnNumber(osnChildNumber);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Create or update the child metering point for the given uid.
	 */
	private static MeteringPoint creatOrUpdateChildPoint(Tour tour, AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> mpointValue,
			MeteringPoint meteringPoint, String uid, MeterValueElt meterReading, MeasurementSource source) {

		// Children are matched by device id, and the first match is reused.
		MeteringPoint child = null;
		for (MeteringPoint childMeteringPoint : meteringPoint.getChildDevices()) {
			if (StringUtils.equals(childMeteringPoint.getMeterDeviceId(), uid)) {
				child = childMeteringPoint;
				break;
			}
		}
		if (child == null) {
			// With an exchange action (X) on the parent, no new child is made, but an existing
			// child is still updated.
			if (meteringPoint.getDeviceActions().containsKey(EnumMeteringPointAction.X)) {
				// skip reading when point wants to exchange
				return null;
			}
			child = new MeteringPoint();
			child.setAChildDevice(true);
			// A new child starts with storage id "0" and is attached to the parent before its
			// fields are set.
			child.setMeterStorageId("0");
			meteringPoint.getChildDevices().add(child);
		}
		// updateMeteringPoint runs first, so the device id set below overwrites the one it takes
		// from the frame; for a new child the parent link is still unset at that moment, so its
		// device key always comes from the frame.
		updateMeteringPoint(child, mpointValue);

		child.setParentMeteringPoint(meteringPoint);
		child.setAChildDevice(true);
		child.setMeterDeviceId(uid);
		child.setGatewayDeviceId(meteringPoint.getMeterDeviceId());
		child.setTourPosition(meteringPoint.getTourPosition());
		child.setTourId(meteringPoint.getTourId());

		// When the uid resolves to a meter address, its meter number becomes both the child's
		// meter number and serial number, replacing the values taken from the frame.
		Identifiable identifierFromUid = AddressFactory.getIdentifierFromUid(uid);
		if (identifierFromUid instanceof MeterAddress) {
			String meterNumber = ((MeterAddress) identifierFromUid).getMeterNumber();
			child.setMeterNumber(meterNumber);
			child.setMeterSerialNumber(meterNumber);
		}

		// Each call adds an element of this frame's type to the child, with this frame's
		// timestamp, RSSI and the source's measurements, and then marks the child read.
		MeterValueElt childValue = child.getValues().add(meterReading.getType());
		childValue.setReadingTs(meterReading.getReadingTs());
		childValue.setRssi(meterReading.getRssi());
		childValue.setMeasures(mpointValue.getMeasurementsCurrent(source), mpointValue.getMeasurementsHistory(source), uid);
		child.setDone(EnumMeteringPointAction.R, tour);

		return child;
	}

	/**
	 * Update MeteringPoints data
	 */
	public static void updateMeteringPoint(MeteringPoint meteringPoint, AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> mpointValue) {

		// The device name falls back to "UNDEF" when the frame has none.
		AbstractFrameDesc frameDesc = mpointValue.getFrameDescription();
		String name = StringUtils.defaultIfEmpty(frameDesc.getMeterName(), "UNDEF");
		String devNumber = frameDesc.getMeterDeviceNumber();
		String meterId = frameDesc.getMeterId().getUid();

		// An empty meter id leaves the device id unchanged.
		if (StringUtils.isNotEmpty(meterId)) {
			// A 1-wire frame sets the device id only when the point has none yet, e.g. meter id
			// "0123456789" gives "0123456781"; every other frame overwrites the id.
			if ("miu-1-wire".equals(name)) {
				// for 1-wire devices the id is derived from the meter id, its last character replaced by "1"
				if (StringUtils.isEmpty(meteringPoint.getMeterDeviceId())) {
					String uidTemp = StringUtils.substring(meterId, 0, -1);
					meteringPoint.setMeterDeviceId(uidTemp + "1");
				}
			} else {
				meteringPoint.setMeterDeviceId(meterId);
			}
		}
		// 1-wire frames leave the meter number as it was.
		if (!"miu-1-wire".equals(name)) {
			meteringPoint.setMeterNumber(devNumber);
		}
		// children of a 1-wire parent keep their device key
		if (meteringPoint.getParentMeteringPoint() == null || !"miu-1-wire".equals(meteringPoint.getParentMeteringPoint().getMeterDeviceKey())) {
			meteringPoint.setMeterDeviceKey(name);
		}
		// keep telegram's information

		meteringPoint.setBidiMode(frameDesc.getBidiMode());
		String spde = null;
		// Only MBus frame descriptions carry manufacturer, medium, version and address fields; for
		// other frames these stay unchanged.
		if (frameDesc instanceof AbstractFrameDescMBus){
			AbstractFrameDescMBus frameDescMbus = (AbstractFrameDescMBus) frameDesc;
			spde = frameDescMbus.getMeterDeviceSpdeAddr();
			meteringPoint.setMeterDeviceType(frameDescMbus.getMediumByte());
			if (StringUtils.isNotEmpty(spde)) {
				/*type of meter is spde -*/
				meteringPoint.setMeterDeviceVersion(0x80);
				meteringPoint.setSpdeNumber(spde);
			} else {
				meteringPoint.setMeterDeviceVersion(frameDescMbus.getVersion());
			}
			meteringPoint.setMeterDeviceManu(frameDescMbus.getManufacturer());
			meteringPoint.setMeterDeviceType(frameDescMbus.getMediumByte());
			meteringPoint.setDinNumber(frameDescMbus.getMeterDinAddr());
		}

		// keep an existing serial number, otherwise prefer the spde address
		if (StringUtils.isEmpty(meteringPoint.getMeterSerialNumber())) {
			// An existing serial number is kept; otherwise the spde address is used, or the device
			// number when that is empty, e.g. no spde and device number "123" give "123".
			meteringPoint.setMeterSerialNumber(StringUtils.defaultIfEmpty(spde, devNumber));
		}
	}

	/** Set quality indicator to measurement element */
	private static int setQualityIndicator(MeterValueElt meterReading, RawMessage rawData) {
		// 0 is returned when the message has no indicator.
		int recQ = 0;
		QualityIndicator receptionQualityIndicator = rawData.getReceptionQualityIndicator();
		if (receptionQualityIndicator != null) {
			recQ = receptionQualityIndicator.getValue();
			// The value goes into only one of the three fields, picked by the indicator's kind; if
			// no kind matches, it is still returned but stored nowhere.
			if (receptionQualityIndicator.isRssi()) {
				meterReading.setRssi(recQ);
			} else if (receptionQualityIndicator.isDqr()) {
				meterReading.setDqr(recQ);
			} else if (receptionQualityIndicator.isSnr()) {
				meterReading.setSnr(recQ);
			}
		}
		return recQ;
	}

	/**
	 * Get group type according to frame type and access type
	 */
	public static EnumTelegramGrpType getGroupType(AbstractFrameDesc frameDesc) {
		// Frames that are not MBus always map to STD.
		EnumTelegramGrpType grpType = EnumTelegramGrpType.STD;
		if (frameDesc instanceof AbstractFrameDescMBus){
			AbstractFrameDescMBus frameDescMBus = (AbstractFrameDescMBus) frameDesc;
			EnumTelegramType telType = frameDescMBus.getFrameType();
			// The MBus group depends on frame type, whether the content is static, manufacturer,
			// version and length field.
			grpType = TelegramUtils.INSTANCE.getType(telType, frameDescMBus.getTelegramContentType() == EnumFrameContentType.STATIC
					,frameDescMBus.getManufacturer(), frameDescMBus.getVersion(), frameDescMBus.getLField());
		}
		return grpType;
	}

	/**
	 * Set the alarm flag of the frame when the status helper forces it
	 */
	public static void forceAlarmFlagIfNeeded(AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> mpointValue) {
		// Because of the cast the frame description must be MBus; any other type throws
		// ClassCastException.
		AbstractFrameDescMBus frameDescription = (AbstractFrameDescMBus) mpointValue.getFrameDescription();

		String alarmByte = StringUtils.trimToEmpty(frameDescription.getErrorFlagBytes());
		// The pattern needs at least one hex digit, so a blank or non-hex alarm string leaves the
		// flag as it is.
		if (alarmByte.matches("[0-9a-fA-F]+")) {
			// Only a non-blank all-hex alarm string gets this far; the value has to fit in a long,
			// so a value above 7FFFFFFFFFFFFFFF throws
			// NumberFormatException.
			long alarmInt = Long.parseLong(alarmByte, 16);
			byte[] infoCode = extractInfoCode(mpointValue);
			// The status helper is asked only when an alarm bit is set or an error-flags number
			// was found; it gets the version as lowercase hex, e.g. 10 becomes "a".
			if (alarmInt != 0 || infoCode != null) {
				EnumTelegramType telType = frameDescription.getFrameType();
				String manu = frameDescription.getManufacturer();
				String version = Long.toHexString(frameDescription.getVersion());
				boolean forceAlarm = StatusHelper.INSTANCE.isForcedAlarm(manu, version, telType, alarmByte, infoCode);
				if (forceAlarm) {
					// The flag is only ever raised here, never cleared.
					frameDescription.setWithAlarm(true);
				}
			}
		}
	}

	/** Try to receive info code */
	private static byte[] extractInfoCode(AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> mpointValue) {
		byte[] code = null;
		// The error flags are read from the main source's current measurements; a missing or
		// non-number measurement yields null.
		MeasurementSource src = mpointValue.getMainMeasurementSource();
		Measurement<ISemanticValue> cur = mpointValue.getMeasurementsCurrent(src);
		if (cur != null) {
			AbstractMeasurementData<ISemanticValue> mes = cur.getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.ERRORFLAGS).getUid());
			if (mes != null && mes.getType() == EnumDataType.NUMBER) {
				long barray0 = ((MeasurementNumber) mes).getValue().longValue();
				// little endian
				code = new byte[8];
				code[0] = (byte) ((barray0));
				code[1] = (byte) ((barray0) >> 8);
				code[2] = (byte) ((barray0) >> 16);
				code[3] = (byte) ((barray0) >> 24);
				code[4] = (byte) ((barray0) >> 32);
				code[5] = (byte) ((barray0) >> 40);
				code[6] = (byte) ((barray0) >> 48);
				code[7] = (byte) ((barray0) >> 56);
			}
		}
		return code;
	}

	/**
	 * inform client about the new created meteringpoint
	 */
	public void notifyNewMeteringPoint(Tour tour, MeteringPoint point) {
		// Without a listener, nothing is sent.
		if (listener != null) {
			listener.onNewMeteringPoint(tour.getId(), true, tour.getMeteringPointIsDoneCounter(), tour.getMeteringPointCounter(), tour.getAlarmCounter(),
					tour.getErrorCounter(), point);
		}
	}

	/**
	 * Put the keys of the metering point and the keys from the settings into the decryption cache
	 *
	 * @param meterDeviceId id of the device in the decryption cache
	 */
	public void fillKeyList(MeteringPoint meteringPoint, String meterDeviceId) {
		// Keys are loaded only when the cache lacks this device id; once it holds the id, later
		// calls change nothing even if the point's keys or the settings changed.
		if (!ReadoutDecryptImpl.INSTANCE.containsKey(meterDeviceId)) {

			List<byte[]> radioKeys = new LinkedList<>();
			if (meteringPoint != null) {
				// The point's radio keys come first and the settings keys follow; typed keys go
				// into the cache under their own key types.
				radioKeys.addAll(meteringPoint.getMeterPasswords().getRadioKeys());
				for (Map.Entry<IzarKeyType, List<byte[]>> entry : meteringPoint.getMeterPasswords().getSitpKeys().entrySet()) {
					ReadoutDecryptImpl.INSTANCE.putToCache(meterDeviceId, entry.getKey(), entry.getValue());
				}
			}
			// add individual keys from I@N settings
			radioKeys.addAll(findSettingsKeys());
			// When neither source gives a radio key, nothing is put under the master key type for
			// this device.
			if(!radioKeys.isEmpty()) {
				ReadoutDecryptImpl.INSTANCE.putToCache(meterDeviceId, IzarKeyType.OMS_MASTER_KEY, radioKeys);
			}
		}
	}

	/** Generate keys from {@link DeviceSecurityParameter} */
	private List<byte[]> findSettingsKeys() {
		// Settings keys are loaded on demand and kept until onChangeConfig clears them; if loading
		// yields no key, the list stays empty and the next call reads the settings again.
		if (individualKeys.isEmpty()) {
			DeviceSecurityParameter deviceSecurityParameter;
			try {
				deviceSecurityParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DeviceSecurityParameter());
			} catch (IOException e1) {
				LOG.error("Could not load security parameters!", e1);
				// On a load failure the empty shared list is returned.
				return individualKeys;
			}

			// Both keys need the encryption-key switch on; the first is parsed with HexString, the
			// second with Hex, and a key that fails to parse is logged and left out.
			if (deviceSecurityParameter.isEncryptionKeyEnabled() && StringUtils.isNotBlank(deviceSecurityParameter.getEncryptionKeyHYD())) {
				String individualSettingsEncryptionKeyHyd = deviceSecurityParameter.getEncryptionKeyHYD();
				String key1 = StringUtils.trimToNull(individualSettingsEncryptionKeyHyd);
				if (StringUtils.isNotEmpty(key1)) {
					try {
						individualKeys.add(HexString.getByteArray(key1));
					} catch (HexStringException e) {
						LOG.debug("Cannot convert hexstring to byte array.", e);
					}
				}
			}
			if (deviceSecurityParameter.isEncryptionKeyEnabled() && StringUtils.isNotBlank(deviceSecurityParameter.getEncryptionKeySAP())) {
				String individualSettingsEncryptionKeySAP = deviceSecurityParameter.getEncryptionKeySAP();
				String key2 = StringUtils.trimToNull(individualSettingsEncryptionKeySAP);
				if (StringUtils.isNotEmpty(key2)) {
					try {
						individualKeys.add(Hex.decodeHex(key2.toCharArray()));
					} catch (ParseException e) {
						LOG.debug("Cannot convert hexidecimals to byte array.", e);
					}
				}
			}
		}
		return individualKeys;
	}

	/** {@inheritDoc} */
	@Override
	public void onChangeConfig(EnumConfigPart part, final Properties properties) {
		// Other config parts leave the cache alone.
		if (part == EnumConfigPart.DEVICE_SECURITY) {
			// encryption keys are reloaded on next use
			individualKeys.clear();
		}
	}

	/**
	 * Keep the position of the best reception quality.
	 */
	private static void fillBestreadingPosition(AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> mpointValue, MeteringPoint meteringPoint) {
		RawMessage rawData = mpointValue.getRawMessage();
		Wgs84Coordinate receptionCoordinate = rawData.getReceptionCoordinate();
		QualityIndicator receptionQualityIndicator = rawData.getReceptionQualityIndicator();

		// A position is kept only when the message has both a coordinate and a quality indicator.
		if (receptionCoordinate != null && receptionQualityIndicator != null) {
			Double readingLatitude = receptionCoordinate.getLatitude();
			Double readingLongitude = receptionCoordinate.getLongitude();
			Double readingAltitude = receptionCoordinate.getElevation();

			// Latitude and longitude must both be present; altitude is optional.
			if (readingLatitude != null && readingLongitude != null) {
				boolean setBR;
				PoiInfo location = meteringPoint.getLocation();
				// The first position is always taken; later ones replace it only with a strictly
				// higher quality value, e.g. a best of -80 is replaced by -75 but not by another
				// -80.
				if (location.getAsNullAbleDouble(PoiInfo.Field.GPS_LAT_BR) == null) {
					setBR = true;
				} else {
					int bestRssiOrDqr = meteringPoint.getBestRssiOrDqr();
					setBR = receptionQualityIndicator.getValue() > bestRssiOrDqr;
				}
				if (setBR) {
					meteringPoint.setBestRssiOrDqr(receptionQualityIndicator.getValue());
					location.set(PoiInfo.Field.GPS_LAT_BR, readingLatitude.toString());
					location.set(PoiInfo.Field.GPS_LON_BR, readingLongitude.toString());
					// Without an altitude, the previous best altitude stays while latitude and
					// longitude are replaced.
					if (readingAltitude != null) {
						location.set(PoiInfo.Field.GPS_ALT_BR, readingAltitude.toString());
					}
				}
			}
		}
	}

	/**
	 * Set parentMeteringPoint 'R' done according all children point property, when indeed all children done.
	 */
	public static void setParentDoneIfChilds(MeteringPoint parentMeteringPoint, List<MeteringPoint> childDevices, StartedTourInfo tourInfo) {
		// An empty child list leaves childsDone true, so the parent is marked done.
		boolean childsDone = true;
		for (MeteringPoint child : childDevices) {
			MeteringPointAction action = child.getDeviceActions().get(EnumMeteringPointAction.R);
			// A child with no read action, or one whose read did not succeed, ends the check at
			// once.
			if (action == null || !action.isSucceed()) {
				childsDone = false;
				break;
			}
		}
		if (childsDone) {
			parentMeteringPoint.setDone(EnumMeteringPointAction.R, tourInfo.getTour());
		}
	}

}
