package com.bridetra.metering.izar.mobile.core.services.impl.tour.read;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.login.Login;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.TwoWayParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.TaskUidToJobEnumMeteringPointActionMapping;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumTelegramGrpType;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterPasswordElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterPasswords;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.login.LoginServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.ReadoutDecryptImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.TourServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.internal.IDeviceMatcher;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.internal.StartedTourInfo;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.read.callable.LoraMetaDataProviderImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskLogReadout;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskTimeSync;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutInterpretSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescLora;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.Parameter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Helper singleton class for handling data from Stella LoRa modules and other helper methods
 * 
 * 
 */
public final class TwoWayReadDataHelper implements ISettingsService.IChangeConfigListener {
	/**
	 * LOGGER
	 */
	private static final Logger LOG = LoggerFactory.getLogger(TwoWayReadDataHelper.class);

	/**
	 * Single instance of this helper.
	 */
	public static final TwoWayReadDataHelper INSTANCE = new TwoWayReadDataHelper();

	/**
	 * Cached interpretation service. May be <tt>null</tt> if current license does not contain MOBILE_READING feature.
	 */
	private final IReadoutInterpretSPI readoutInterpret;

	/**
	 * True if automatically a time synchronization message shall be sent when timeout occurs
	 */
	private transient boolean automaticTimeSync;

	/**
	 * Timeout in minutes, after which automatically a time synchronization message shall be sent
	 */
	private transient long timeSyncTimeDiff;

	/**
	 * True if automatically a log readout shall be executed
	 */
	private transient boolean desasterRecoveryMode;

	/**
	 * Number of days before today for automatic log readouts
	 */
	private transient long logReadoutTimeGap;

	/**
	 * Interval for which log readouts will be executed
	 */
	private transient String logReadoutTimeIntervall;

	/**
	 * Private singleton Constructor.
	 */
	private TwoWayReadDataHelper() {
		ILicenseHelperService licenseHelperService = ServicesImpl.INSTANCE.getLicenseHelperService();
		if (licenseHelperService.isFeatureEnabled(Feature.MOBILE_READING)) {
			readoutInterpret = IzarInterpretationService.INSTANCE.getDefaultReadoutInterpret();
			try {
				// If init fails, the field still holds the service and later interpretation
				// attempts use it as is.
				readoutInterpret.init();
			}
			catch (final IOException ex) {
				LOG.error("Cannot init readout interpretation.", ex);
			}
		}
		else {
			readoutInterpret = null;
		}

		// Without a settings service, no listener is registered. The fields then keep their Java
		// defaults, so automatic time sync and log readout stay off.
		ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
		if (settings != null) {
			// The listener is registered before the current config is applied, so later changes to
			// the TWO_WAY part update these fields too.
			settings.addChangeConfigListener(EnumConfigPart.TWO_WAY, this);

			try {
				// The current config is applied once here so the fields are set before the first
				// telegram is handled.
				onChangeConfig(EnumConfigPart.TWO_WAY, settings.getConfig(EnumConfigPart.TWO_WAY));
			}
			catch (IOException exc) {
				LOG.error("Cannot load configuration.", exc);
			}
		}
	}

	/**
	 * Interpret received raw messages and store the values at the matching metering points
	 * 
	 * @param meterUid
	 *            UID from meter the rawPackages are from
	 * @param rawPackages
	 *            Raw messages received from the meter
	 * @param actionTask
	 *            Task used for the action
	 * @param tourInfos
	 *            Collection of mapped information including active tour and matched meter points and tasks
	 */
	public void handleNewBidiData(final String meterUid, List<RawMessage> rawPackages,
			ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> actionTask,
			Map<Long, StartedTourInfo> tourInfos) {

		// These readings are collected once and stored at every tour whose matcher knows this
		// meter.
		List<AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>> values = new ArrayList<AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>>();

		// First step: Interpret data
		for (RawMessage rawMessage : rawPackages) {
			// Messages whose framePort metadata is exactly "1" are never interpreted; a missing
			// framePort is not equal to "1", so such messages are interpreted.
			if (!"1".equals(rawMessage.getMetaData("framePort"))) {
				try {
					// readoutInterpret is null when MOBILE_READING is not licensed. Any exception
					// here, including in that case, is logged and drops only this message; the
					// rest are still tried.
					AbstractReadingData<AbstractFrameDescLora, ISemanticValue> interpretFull = readoutInterpret
							.getInterpretLora().interpretFull(rawMessage, ReadoutDecryptImpl.INSTANCE,
									new IInterpretCallable[] { LoraMetaDataProviderImpl.INSTANCE });

					// NACK frames carry no readings, so they are logged and left out of the values
					// stored below.
					if (interpretFull.getFrameDescription().getFrameType() == EnumTelegramType.LORA_NACK) {
						LOG.warn("Received nack for meter {}", meterUid);
						continue;
					}

					values.add(interpretFull);
				}
				catch (Exception ex) {
					LOG.error("Could not interpret this telegram.", ex);
				}
			}
		}

		// Second step: Find MeteringPoint the data fits to
		for (StartedTourInfo tourInfo : tourInfos.values()) {
			IDeviceMatcher matcher = tourInfo.getMatcher();
			Map<String, MeteringPoint> mPointsPerModNr = matcher.getMeteringPointsPerId();

			// The same meter UID may match in several started tours; each match is marked and
			// receives the values.
			if (mPointsPerModNr.containsKey(meterUid)) {
				MeteringPoint targetMPoint = mPointsPerModNr.get(meterUid);

				// get task uid
				String taskUid = actionTask.getTaskUid();

				// get metering point action
				MeteringPointAction targetMPointAction = targetMPoint.getDeviceActions()
						.get(TaskUidToJobEnumMeteringPointActionMapping.getActionByUid(taskUid));

				// If the point has no action for the task's mapped action type, nothing is marked,
				// saved or stored for this tour.
				if (targetMPointAction != null) {
					// Third step: mark as done in metering point
					targetMPoint.setDone(targetMPointAction.getActionType(), tourInfo.getTour());
					try {
						TourServiceImpl.INSTANCE.saveMeteringPoint(targetMPoint);
					}
					catch (PersistencyException e) {
						LOG.error("Cannot store device action.", e);
					}

					// Fourth step: convert values to Metering point based values.
					addMeteringPointValueFromBidi(values, targetMPoint, tourInfo, targetMPointAction);
				}
			}
		}
	}

	/**
	 * Returns true if firmware of reading data is 1.31 or higher
	 */
	private boolean isHigherThanFirmwareVersion131(AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> data) {
		List<Measurement<ISemanticValue>> measurements = data.getMeasurements(data.getMainMeasurementSource());
		for (Measurement<ISemanticValue> mes : measurements) {
			try {
				AbstractMeasurementData<ISemanticValue> measurement = mes.getMeasurement(new SemanticValueMBus(
						SemanticValueMBus.EnumDescription.FIRMWARE_VERSION).getUid());

				// Only the first measurement that holds a firmware version decides the result.
				// Unparsable versions and a missing "." throw, are logged, and the next
				// measurement is tried.
				if (measurement == null) {
					continue;
				}

				String value = ((MeasurementString) measurement).getValue();
				// Major above 1, or a minor of 31 or more, counts as new enough. For example,
				// "2.05" and "1.31" give true and "1.30" gives false. The minor part is read as an
				// integer, so "1.4" is minor 4 and gives false.
				if (Integer.parseInt(value.split("\\.")[0]) > 1
						|| Integer.parseInt(value.split("\\.")[1]) >= 31) {
					return true;
				}
				else {
					return false;
				}
			}
			catch (Exception ex) {
				LOG.error(ex.getMessage(), ex);
			}
		}
		// With no readable firmware version, the result is false, which blocks the automatic time
		// sync and log readout.
		return false;
	}

	/**
	 * Checks if time synchronisation message shall be sent to meter
	 */
	public void checkIfSendMiuTimesync(AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> data,
			MeteringPoint targetMP) {
		TaskTimeSync taskTimeSync = new TaskTimeSync();
		// A SET_TIME action already on the point suppresses a second registration.
		if (automaticTimeSync && isRoleKeyPresent(taskTimeSync, targetMP) && isHigherThanFirmwareVersion131(data)
				&& !targetMP.getDeviceActions().containsKey(EnumMeteringPointAction.SET_TIME)) {
			// timeSyncTimeDiff is configured in minutes and timestampMIU is compared in seconds.
			// For example, 10 minutes gives 600 s. A reception at 1,000,000,000,000 ms is
			// 1,000,000,000 s; with timestampMIU 999,999,300 the gap is 700 s, so a sync is
			// registered.
			long timeSyncTimeDiffSec = timeSyncTimeDiff * 60;
			// A missing or non-numeric timestampMIU makes parseLong throw out of this method.
			long timeStampMiu = Long.parseLong(data.getRawMessage().getMetaData("timestampMIU"));
			if (Math.abs((data.getRawMessage().getReceptionInstant() / 1000) - timeStampMiu) > timeSyncTimeDiffSec) {
				TourServiceImpl.INSTANCE.registerTwoWayAction(targetMP, taskTimeSync);
			}
		}
	}

	/**
	 * Checks if automatic log readout message shall be sent to meter
	 */
	public void checkIfSendMiuLogReadout(AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> data,
			MeteringPoint targetMP) {
		TaskLogReadout taskLogReadout = new TaskLogReadout();
		// An existing READ_CONSUMPTION_LOG action on the point suppresses a second log readout.
		if (desasterRecoveryMode && isRoleKeyPresent(taskLogReadout, targetMP) && isHigherThanFirmwareVersion131(data)
				&& !targetMP.getDeviceActions().containsKey(EnumMeteringPointAction.READ_CONSUMPTION_LOG)) {

			// Add parameters for Task
			Parameter paramPort = new Parameter();
			paramPort.setName("meterPort");
			paramPort.setValue("0");
			taskLogReadout.getParameters().add(paramPort);

			Parameter paramTimeInterval = new Parameter();
			paramTimeInterval.setName("interval");
			paramTimeInterval.setValue(logReadoutTimeIntervall);
			taskLogReadout.getParameters().add(paramTimeInterval);

			Parameter paramDimension = new Parameter();
			paramDimension.setName("dimension");
			paramDimension.setValue("Volume");
			taskLogReadout.getParameters().add(paramDimension);

			Calendar instance = Calendar.getInstance();
			DateTimePoint dateTimePoint = new DateTimePoint(instance);

			Parameter paramStart = new Parameter();
			paramStart.setName("startTime");
			// startTime must be formatted before the Calendar is shifted below, because the same
			// instance is reused for stopTime.
			paramStart.setValue(dateTimePoint.toString());
			taskLogReadout.getParameters().add(paramStart);

			// stopTime lies logReadoutTimeGap days before startTime. For example, a gap of 7 puts
			// the stop a week before now.
			instance.add(Calendar.DAY_OF_YEAR, ((int) logReadoutTimeGap) * -1);
			dateTimePoint = new DateTimePoint(instance);

			Parameter paramStop = new Parameter();
			paramStop.setName("stopTime");
			paramStop.setValue(dateTimePoint.toString());
			taskLogReadout.getParameters().add(paramStop);

			TourServiceImpl.INSTANCE.registerTwoWayAction(targetMP, taskLogReadout);
		}
	}

	/**
	 * convert values to Metering point based values.
	 * 
	 * @param valueList
	 *            List of readings
	 * @param pointParam
	 *            Metering Point the values belong to
	 * @param info
	 *            Current tour information
	 * @param meterMeteringPointAction
	 *            Action of the metering point the values were received for
	 * 
	 */
	public static void addMeteringPointValueFromBidi(
			List<AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>> valueList,
			MeteringPoint pointParam, StartedTourInfo info, MeteringPointAction meterMeteringPointAction) {
		EnumTelegramGrpType type = null;

		// Set values as MeterValueElts to the Metering Point
		MeteringPoint point = pointParam;
		StartedTourInfo tourInfo = info;

		// Only these four action types store readings. Any other type only marks the point done
		// and sets the operator.
		switch (meterMeteringPointAction.getActionType()) {
		case ON_DEMAND_READING:
			type = EnumTelegramGrpType.ON_DEMAND;
			break;
		case READ_CONSUMPTION_LOG:
			type = EnumTelegramGrpType.LOG_READ_OUT;
			break;
		case REQUEST_BASIC_ALARM_DETAILS:
			type = EnumTelegramGrpType.ALARM_DETAILS;
			break;
		case REQUEST_DEDICATED_ALARM_DETAILS:
			type = EnumTelegramGrpType.DEDICATED_ALARM_DETAILS;
			break;
		default:
			break;
		}

		// Save all values received and add modification data
		Tour tour = tourInfo.getTour();
		if (type != null) {
			for (AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> value : valueList) {
				// One MeterValueElt is added per reading, all under the same group type.
				MeterValueElt add = point.getValues().add(type);
				ReadDataServiceHelper.setMeterValueElt(add, value, point, tour, false);
			}
		}

		// set state and operator of metering point
		point.setDone(meterMeteringPointAction.getActionType(), tour);
		// Without a logged-in user, the operator is left unchanged.
		Login user = LoginServiceImpl.INSTANCE.getLoggedInUser();
		if (user != null) {
			point.setOperator(user.getUser());
		}
	}

	/**
	 * Checks if a Security Key of the type required by step is present for this MeteringPoint.
	 * 
	 * @param roleTask
	 *            For which task type do you want to check for a security key.
	 * @param point
	 *            Metering point to test
	 * @return <tt>true</tt> if all important entries are there, <tt>false</tt> otherwise.
	 */
	private boolean isRoleKeyPresent(
			final ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> roleTask,
			final MeteringPoint point) {
		final MeterPasswords meterPasswords = point.getMeterPasswords();
		final MeterPasswordElt meterPasswortElt = meterPasswords.findForField(MeterPasswordElt.FieldEltValue.ROLE,
				roleTask.getRequiredKeyType());
		// A key entry for the task's required type exists but an empty password still counts as
		// absent.
		return meterPasswortElt != null
				&& StringUtils.isNotEmpty(meterPasswortElt.get(MeterPasswordElt.FieldEltValue.PASSWORD));
	}

	@Override
	public void onChangeConfig(final EnumConfigPart configPart, final Properties properties) {
		switch (configPart) {
		case TWO_WAY:
			TwoWayParameter twoWayParam = new TwoWayParameter();
			twoWayParam.load(properties);
			this.automaticTimeSync = twoWayParam.isAutomaticTimeSync();
			this.timeSyncTimeDiff = twoWayParam.getTimeDiff();
			this.desasterRecoveryMode = twoWayParam.isDesasterRecoveryMode();
			this.logReadoutTimeGap = twoWayParam.getTimeGap();

			// The interval is configured in minutes. 30, 60 and 1440 map to their unit strings; 15
			// and any other value fall back to 15 minutes.
			switch ((int) twoWayParam.getTimeInterval()) {
			case 30:
				logReadoutTimeIntervall = "30 " + Units.MINUTE.toString();
				break;
			case 60:
				logReadoutTimeIntervall = "1 " + Units.HOUR.toString();
				break;
			case 24 * 60:
				logReadoutTimeIntervall = "1 " + Units.DAY.toString();
				break;
			case 15:
			default:
				logReadoutTimeIntervall = "15 " + Units.MINUTE.toString();
				break;
			}
			break;
		default:
			; // nothing to do.
		}
	}
}
