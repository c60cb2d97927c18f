/*
 * Turns tour data from metering points into tertiary export objects. It creates the tour meter for
 * a point and builds the job subclass for each job intention. LED and alarm-reset parameters are
 * decoded from a string map into a caller-supplied target map. Jobs then get a storage id, a uuid
 * and a planned validity window, and a response derived from the point's recorded actions. Smaller
 * helpers fill reception values on meter data, shrink manual telegram values that exceed the int32
 * range, set the best reading location and attach operator data. All of it is reached through the
 * singleton INSTANCE and keeps no mutable state.
 */
package com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.impl;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmFailedReason;
import com.bridetra.metering.izar.mobile.core.bean.common.includes.EnumFeatureToggle;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device.IzarMeter;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.ManualTelegramValue;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJobResponse;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourMeter;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourPoint;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarAlarmResetJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarChangedPlannedDateJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarConfigJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarExchangeJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarInstallJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarNoneJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarReadConsumptionLogJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarReadJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarRequestBasicAlarmDetailsJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarTemporaryLedJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.JobIntention;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.SpecificAlarm;

import java.util.Calendar;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Helper class for tertiary export encoding - does not provide utils for decoding !
 */
public final class ExportXmlHelper {

    /**
     * Used only by fillJob, to report a storage id mismatch between a point and its action.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ExportXmlHelper.class);

    /**
     * Shared instance; createJob also calls the LED and alarm-reset builders through it.
     */
    public static final ExportXmlHelper INSTANCE = new ExportXmlHelper();

    private ExportXmlHelper() {
        // private default constructor
    }

    /**
     * Returns null when the point is null; otherwise copies the point's meter identity, with a
     * missing storage id sent as "0".
     */
    public IzarTourMeter createChildDevice(MeteringPoint _meteringPoint) {
        MeteringPoint mPoint = _meteringPoint;

        IzarTourMeter childDevice =null;

        if (mPoint != null) {
            childDevice = new IzarTourMeter(mPoint.getMeterSerialNumber());

            // storageId can be null in case of existing point without storageId
            childDevice.setStorageId(StringUtils.defaultString(mPoint.getMeterStorageId(), "0"));
            childDevice.setDeviceId(mPoint.getMeterDeviceId());
            childDevice.setDeviceKey(mPoint.getMeterDeviceKey());
            childDevice.setAdditionalInfo(mPoint.getMeterAdditionalInfo());
        }

        return childDevice;
    }

    /**
     * Each paraMap entry is copied into targetParaMap only when the action is RESET_ALARM. After
     * that the target map must hold a "mode" entry whose text names a Mode constant: a missing
     * entry makes toString throw NullPointerException, and an unknown name makes valueOf throw
     * IllegalArgumentException. A null or empty paraMap skips decoding and yields a job with null
     * mode and alarms.
     */
    public IzarTourJob createResetAlarmJob(EnumMeteringPointAction _action, Map<String, String> _paraMap, Map<String, Object> _targetParaMap) {
        EnumMeteringPointAction resetAction = _action;
        Map<String, String> paraMap = _paraMap;
        Map<String, Object> targetParaMap = _targetParaMap;

        IzarTourJob job = null;

        if (paraMap != null && !paraMap.isEmpty()) {
            for (Map.Entry<String, String> entry : paraMap.entrySet()) {
                if (resetAction == EnumMeteringPointAction.RESET_ALARM) {
                    targetParaMap.put(entry.getKey(), entry.getValue());
                }
            }
            String alarms = null;
            // "alarms" is optional; when it is absent, null is passed on to fromStringToSet.
            if (targetParaMap.containsKey("alarms")) {
                alarms = targetParaMap.get("alarms").toString();
            }

            job = new IzarAlarmResetJob(IzarAlarmResetJob.Mode.valueOf(targetParaMap.get("mode").toString()), SpecificAlarm.fromStringToSet(alarms));
        } else {
            // mode could not be decoded -> UNKNOWN
            job = new IzarAlarmResetJob(null, null);
        }

        return job;
    }

    /**
     * Every paraMap value, not just the "ledState" one, goes through LedState.valueOf, so any
     * value that is not a constant name throws before the job is built. Values are stored only
     * when the action is LED_CONTROL.
     */
    public IzarTourJob createLedJob(EnumMeteringPointAction _action, Map<String, String> _paraMap, Map<String, Object> _targetParaMap) {
        EnumMeteringPointAction ledAction = _action;
        Map<String, String> paraMap = _paraMap;
        Map<String, Object> targetParaMap = _targetParaMap;

        IzarTourJob job = null;

        if (paraMap != null && !paraMap.isEmpty()) {
            for (Map.Entry<String, String> entry : paraMap.entrySet()) {
                if (ledAction == EnumMeteringPointAction.LED_CONTROL) {
                    targetParaMap.put(entry.getKey(), IzarTemporaryLedJob.LedState.valueOf(entry.getValue()));
                }
            }

            // A target map without "ledState" gives a job with a null state. An entry under that
            // key that is not a LedState fails the cast with ClassCastException.
            job = new IzarTemporaryLedJob((IzarTemporaryLedJob.LedState) targetParaMap.get("ledState"));
        } else {
            // LedState could not be decoded -> UNKNOWN
            job = new IzarTemporaryLedJob(null);
        }

        return job;
    }

    /**
     * Builds the job response from the point's record for pointAction, and does nothing when the
     * point is null. If that record is missing or has no date, a response is written only when
     * pointAction is the point's main action. Success is then "done and not skipped", stamped with
     * the current time. Success gives PASS. A failed skipped point gives FAIL, with
     * REPLACEMENT_FAILED for main action X and NOT_RECEIVED otherwise. A failed point that was not
     * skipped gives SKIPPED with no execution time.
     */
    public void generateJobStatus(IzarTourJob _job, MeteringPoint _mPoint, EnumMeteringPointAction _pointAction) {
        IzarTourJob tourJob = _job;
        MeteringPoint mPoint = _mPoint;
        EnumMeteringPointAction pointAction = _pointAction;
        String responseMessage = null;
        Calendar actionDate = null;
        boolean succeed = true;

        IzarTourJobResponse izarJobResponse = new IzarTourJobResponse();

        if (mPoint != null) {
            // getDeviceActions must return a non-null map keyed by action.
            MeteringPointAction meteringPointAction = mPoint.getDeviceActions().get(pointAction);
            if (meteringPointAction != null) {
                succeed = meteringPointAction.isSucceed();
                responseMessage = meteringPointAction.getFurtherInfo();
                actionDate = meteringPointAction.getActionDate();
            }

            // For example, a secondary action with no dated record returns here and leaves the job
            // without a response.
            if (actionDate == null) {
                if (pointAction == mPoint.getAction()) {
                    succeed = (mPoint.isDone() && !mPoint.isSkipped());
                    izarJobResponse.setExecutionTimePoint(System.currentTimeMillis());
                } else {
                    return;
                }

            } else {
                izarJobResponse.setExecutionTimePoint(actionDate.getTimeInMillis());
            }

            if (succeed) {
                izarJobResponse.setResultState(IzarTourJobResponse.ResultState.PASS);
            } else {
                // The SKIPPED state set here is overwritten with FAIL in both branches below; only
                // the message and failure details differ.
                if (mPoint.isSkipped()) {
                    izarJobResponse.setResultingMessage(responseMessage);
                    izarJobResponse.setResultState(IzarTourJobResponse.ResultState.SKIPPED);

                    if (mPoint.getAction() == EnumMeteringPointAction.X) {
                        izarJobResponse.setFailureDetails(DmFailedReason.REPLACEMENT_FAILED.name());
                        izarJobResponse.setResultState(IzarTourJobResponse.ResultState.FAIL);
                    } else {
                        izarJobResponse.setFailureDetails(DmFailedReason.NOT_RECEIVED.name());
                        izarJobResponse.setResultState(IzarTourJobResponse.ResultState.FAIL);
                    }
                    // The same response object is set again after the branch, so this call changes
                    // nothing extra.
                    tourJob.setResponse(izarJobResponse);

                } else {
                    izarJobResponse.setResultState(IzarTourJobResponse.ResultState.SKIPPED);
                    izarJobResponse.setExecutionTimePoint(null);
                }
            }

            tourJob.setResponse(izarJobResponse);
        }
    }

    /**
     * Assigns storage id and uuid to a job. With no action only defaults apply; with an action its
     * storage id, uuid and planned window are used.
     */
    public void fillJob(MeteringPoint _mPoint, MeteringPointAction _mpAction, IzarTourJob _job) {
        MeteringPoint mPoint = _mPoint;
        MeteringPointAction mpAction = _mpAction;
        IzarTourJob tourJob = _job;

        // storageId can be null in case of existing point without storageId
        String storageId = (mPoint != null) ? StringUtils.defaultString(mPoint.getMeterStorageId(), "0") : "0";
        // A fresh random uuid is made on every call and used only when the action has no stored
        // uuid.
        String jobUuid = UUID.randomUUID().toString();

        if (mpAction == null) {
            tourJob.setUuid(jobUuid);
            tourJob.setStorageId(storageId);

        } else {
            String mpStorageId = StringUtils.defaultString(mpAction.getStorageId(), "0");

            // A point storage id of "0", including one defaulted above, defers to the action's.
            // Example: point id null and action id "7" gives storageId "7", the ids match, and the
            // job gets "7".
            if (StringUtils.equalsAny(storageId, null, "", "0")) {
                storageId = mpStorageId;
            }

            // Example: point "5" and action "7". With the toggle inactive the error is logged and
            // the job keeps "5"; with FORCE_STORED_ACTIONID active the job gets "7".
            if (!StringUtils.equals(mpStorageId, storageId) && !EnumFeatureToggle.FORCE_STORED_ACTIONID.isActive()) {
                LOG.error("Device storageId {} has an task with a other storageId {}.", storageId, mpStorageId);
                tourJob.setStorageId(storageId);
            } else {
                tourJob.setStorageId(mpStorageId);
            }

            // make sure that uuid are always unique for one job
            tourJob.setUuid(StringUtils.defaultString(mpAction.getJobUuid(), jobUuid));

            // Copies the planned window only on the path that has an action; the no-action path
            // leaves validity untouched.
            setPlannendTask(mpAction, tourJob);

        }
    }

    /**
     * Requires a non-null action. Each bound is set only when present, so a missing bound leaves
     * the job's existing value as it was.
     */
    public void setPlannendTask(MeteringPointAction _mpAction, IzarTourJob _tourJob) {
        MeteringPointAction mpAction = _mpAction;
        IzarTourJob tourJob = _tourJob;

        Calendar plannedFrom = mpAction.getPlannedTaskFrom();

        if (plannedFrom != null) {
            tourJob.setValidFrom(plannedFrom.getTimeInMillis());
        }

        Calendar plannedTo = mpAction.getPlannedTaskTo();

        if (plannedTo != null) {
            tourJob.setValidUntil(plannedTo.getTimeInMillis());
        }
    }

    /**
     * Maps an intention to a new job of the matching type. Switching on a null intention throws
     * NullPointerException, and any intention not listed returns null. MANUAL and READ both
     * produce a read job.
     */
    public IzarTourJob createJob(EnumMeteringPointAction _action, JobIntention _jobIntention, Map<String, String> _paraMap, Map<String, Object> _targetParaMap) {
        EnumMeteringPointAction jobAction = _action;
        JobIntention jobIntention = _jobIntention;
        Map<String, String> paraMap = _paraMap;
        Map<String, Object> targetParaMap = _targetParaMap;

        IzarTourJob job = null;

        switch (jobIntention) {
            case CONFIG:
                job = new IzarConfigJob();
                break;
            case EXCHANGE:
                job = new IzarExchangeJob();
                break;
            case INSTALL:
                job = new IzarInstallJob();
                break;
            case LED_CONTROL:
                job = INSTANCE.createLedJob(jobAction, paraMap, targetParaMap);
                break;
            case MANUAL:
            case READ:
                job = new IzarReadJob();
                break;
            case NONE:
                job = new IzarNoneJob();
                break;
            case READ_CONSUMPTION_LOG:
                job = new IzarReadConsumptionLogJob();
                break;
            case RESET_ALARM:
                job = INSTANCE.createResetAlarmJob(jobAction, paraMap, targetParaMap);
                break;
            case REQUEST_BASIC_ALARM_DETAILS:
                job = new IzarRequestBasicAlarmDetailsJob();
                break;
            case CHANGED_PLANNED_DATE:
                job = new IzarChangedPlannedDateJob();
                break;
            case PROFILE_CONFIGURATION:
                // Profile configuration is built by ExportXmlHyTertiaryV2RX's singleton, with the
                // same parameter maps.
                job = ExportXmlHyTertiaryV2RX.INSTANCE.createProfileConfigJob(jobAction, paraMap, targetParaMap);
                break;
        }

        return job;
    }

    /**
     * Requires a non-null point, value element and meter data. Only one reception measure is
     * recorded, chosen in the order DQR, then RSSI, then SNR. With none present, recType and
     * recVal stay as they were.
     */
    public void initMeterData(MeteringPoint _mPoint, MeterValueElt _mValueElt, IzarMeterData _izarMeterData) {
        MeteringPoint mPoint = _mPoint;
        MeterValueElt mValueElt = _mValueElt;
        IzarMeterData izarMeterData = _izarMeterData;

        izarMeterData.setDeviceId(mPoint.getMeterDeviceId());

        if (mValueElt.hasDqr()) {
            izarMeterData.setRecType("RECEPTIONLEVEL");
            izarMeterData.setRecVal(mValueElt.getDqr().doubleValue());
        } else if (mValueElt.hasRssi()) {
            izarMeterData.setRecType("RSSI");
            izarMeterData.setRecVal(mValueElt.getRssi().doubleValue());
        } else if (mValueElt.hasSnr()) {
            izarMeterData.setRecType("SNR");
            izarMeterData.setRecVal(mValueElt.getSnr().doubleValue());
        }

        izarMeterData.setTimestamp(mValueElt.getReadingTs());
    }

    /**
     * Values up to Integer.MAX_VALUE, including every negative one, are left unchanged.
     */
    public void checkManualTelegramValueForOverflow(ManualTelegramValue itv) {
        ManualTelegramValue manualTelegramValue = itv;

        // is value in telegram bigger then int32 length?
        if (manualTelegramValue.getFormatted() > Integer.MAX_VALUE) {
            // truncate captured value so that it fits into int32
            String currentMainValue = String.valueOf(manualTelegramValue.getFormatted());
            // Keeps the longest leading digit prefix that stays strictly below Integer.MAX_VALUE
            // (2147483647). Example: 12345678901 keeps "1234567890", since appending the next
            // digit would give 12345678901, which is too large.
            StringBuilder newValue = new StringBuilder();
            for (int i = 0; i < currentMainValue.length(); i++) {
                char currentDigit = currentMainValue.charAt(i);
                if (Long.valueOf(newValue.toString() + currentDigit) < Integer.MAX_VALUE) {
                    newValue.append(currentDigit);
                } else {
                    break;
                }
            }

            String stringNewValue = newValue.toString();
            // Dropped digits are cut off, not rounded.
            manualTelegramValue.setFormatted(Long.valueOf(stringNewValue));

            // recalculate the value exponent
            int exponentDiff = currentMainValue.length() - stringNewValue.length();
            int currentExponent = manualTelegramValue.getExponent();
            manualTelegramValue.setExponent(currentExponent + exponentDiff);
        }
    }

    /**
     * Sets the location only when both latitude and longitude are non-empty; elevation is
     * optional. Non-numeric text makes Double.valueOf throw NumberFormatException.
     */
    public void bestReadingLocation(IzarTourPoint _meteringPoint, String _longitude, String _latitude, String _elevation) {
        IzarTourPoint meteringPoint = _meteringPoint;
        String lon = _longitude;
        String lat = _latitude;
        String elh = _elevation;

        if (StringUtils.isNoneEmpty(lon) && StringUtils.isNoneEmpty(lat)) {

            meteringPoint.setBestReadingLatitude(Double.valueOf(lat));
            meteringPoint.setBestReadingLongitude(Double.valueOf(lon));

            if (StringUtils.isNoneEmpty(elh)) {
                meteringPoint.setBestReadingElevation(Double.valueOf(elh));
            }
        }
    }

    /**
     * Stores the operator as additional meter data under the key "$operator$", and skips null or
     * empty values.
     */
    public void operator(IzarMeter _izarMeter, String _operator) {
        IzarMeter izarMeter = _izarMeter;
        String operator = _operator;

        if (StringUtils.isNotEmpty(operator)) {
            izarMeter.addAdditionalData("$operator$", operator);
        }
    }
}
