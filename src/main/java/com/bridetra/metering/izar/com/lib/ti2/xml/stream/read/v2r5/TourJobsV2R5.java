/*
 * Converts one parsed TI2 v2r5 job element into the matching IzarTourJob bean. from asks
 * getBaseJob for a concrete job chosen by the job's intention. Some intentions read their settings
 * from the job parameters and yield null when these are missing or invalid, and from then returns
 * a bare IzarUnsupportedJob. Otherwise from copies the shared attributes, the validity window and
 * every raw parameter onto the chosen job. The class keeps no state and offers only static
 * methods.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r5;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.ParsingUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCommandPayload;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmJob;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTaggedValue;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarPriority;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarAlarmResetJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarConfigJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarExchangeJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarInstallJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarNoneJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarProfileConfigJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarReadAlarmLogJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarReadConsumptionLogJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarReadJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarRequestBasicAlarmDetailsJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarRequestDedicatedAlarmDetailsJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarTemporaryLedJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarUnsupportedJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.JobIntention;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.SpecificAlarm;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TourJobsV2R5 {
    private static final Logger LOG = LoggerFactory.getLogger(TourJobsV2R5.class);

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private TourJobsV2R5() {

    }

    public static IzarTourJob from(DmJob job) {
        IzarTourJob result = getBaseJob(job);

        // Null comes only from the parameter-driven helpers, and the substitute unsupported job
        // gets none of the shared attributes copied below.
        if (result == null) {
            result = new IzarUnsupportedJob();
        } else {
            result.setOrderNo(job.getOrderNo());
            result.setStorageId(job.getStorageId());
            // The target is mapped by enum constant name, so its name must match a JobTarget
            // constant, or the IllegalArgumentException from valueOf leaves from.
            result.setJobTarget(IzarTourJob.JobTarget.valueOf(job.getTarget().name()));
            result.setDescription(job.getDescription());
            result.setPriority(ParsingUtils.convert(job.getPriority(), EnumIzarPriority.class));
            result.setUuid(job.getUuid());
            result.setValidFrom(Ti2TimeConverter.getMillisecondsFromTi2TimeSecondsNullSafe(job.getFrom()));
            result.setValidUntil(Ti2TimeConverter.getMillisecondsFromTi2TimeSecondsNullSafe(job.getTo()));
            result.setOperator(job.getOperator());
            // Raw parameters are attached even when a helper already turned some of them into
            // typed fields, so the original key/value pairs stay available on the bean.
            convertJobParameters(job, result);
        }

        return result;
    }

    /**
     * Intentions without specific settings get a fresh job object directly, while the four
     * parameter-driven intentions delegate to helpers that may return null. The default branch
     * covers any intention not listed.
     */
    private static IzarTourJob getBaseJob(DmJob job) {
        IzarTourJob result;
        final JobIntention jobIntention = JobIntention.parse(job.getIntention());

        switch (jobIntention) {
            case READ:
                result = new IzarReadJob();
                break;
            case EXCHANGE:
                result = new IzarExchangeJob();
                break;
            case CONFIG:
                result = new IzarConfigJob();
                break;
            case INSTALL:
                result = new IzarInstallJob();
                break;
            case RESET_ALARM:
                result = resetAlarm(job);
                break;
            case PROFILE_CONFIGURATION:
                result = profileConfig(job);
                break;
            case READ_CONSUMPTION_LOG:
                result = new IzarReadConsumptionLogJob();
                break;
            case READ_ALARM_LOG:
                result = new IzarReadAlarmLogJob();
                break;
            case REQUEST_BASIC_ALARM_DETAILS:
                result = new IzarRequestBasicAlarmDetailsJob();
                break;
            case REQUEST_DEDICATED_ALARM_DETAILS:
                result = dedicatedAlarm(job);
                break;
            case LED_CONTROL:
                result = ledToggle(job);
                break;
            case NONE:
                result = new IzarNoneJob();
                break;
            default:
                result = new IzarUnsupportedJob();
                break;
        }

        return result;
    }

    /**
     * A missing ledState yields null. An unknown value is not caught here, so the
     * IllegalArgumentException from valueOf propagates out of from.
     */
    private static IzarTourJob ledToggle(DmJob job) {
        final Map<String, String> fields = ParsingUtils.parseFieldsFrom(job.getJobParameter());
        final String ledState = fields.get("ledState");

        if (ledState == null) {
            return null;
        }

        return new IzarTemporaryLedJob(IzarTemporaryLedJob.LedState.valueOf(ledState));
    }

    /**
     * Needs an alarm parameter holding a SpecificAlarm constant name. When the parameter is
     * missing, or its name matches no constant and the error is logged, the result is null and
     * from returns an unsupported job.
     */
    private static IzarTourJob dedicatedAlarm(DmJob job) {
        final Map<String, String> fields = ParsingUtils.parseFieldsFrom(job.getJobParameter());
        final String alarmName = fields.get("alarm");

        if (alarmName == null) {
            return null;
        }

        try {
            return new IzarRequestDedicatedAlarmDetailsJob(SpecificAlarm.valueOf(alarmName));
        } catch (IllegalArgumentException ex) {
            LOG.error(ex.getMessage());
            return null;
        }
    }

    /**
     * A null parameter list adds nothing. Otherwise the pairs are passed to addJobParameter in
     * list order, so duplicate keys reach it one after another.
     */
    private static void convertJobParameters(DmJob inputJob, IzarTourJob resultingJob) {
        final List<DmTaggedValue> jobParameter = inputJob.getJobParameter();

        if (jobParameter != null) {
            for (DmTaggedValue field : jobParameter) {
                resultingJob.addJobParameter(field.getKey(), field.getValue());
            }
        }
    }

    /**
     * A missing profileName yields null, and so does a name rejected by matchKey with an
     * IllegalArgumentException, which is logged first.
     */
    private static IzarTourJob profileConfig(DmJob job) {
        final Map<String, String> fields = ParsingUtils.parseFieldsFrom(job.getJobParameter());
        final String profileName = fields.get("profileName");

        if (profileName == null) {
            return null;
        }

        try {
            return new IzarProfileConfigJob(IzarProfileConfigJob.EnumPredefinedProfile.matchKey(profileName));
        } catch (IllegalArgumentException ex) {
            LOG.error(ex.getMessage());
            return null;
        }
    }

    private static IzarTourJob resetAlarm(DmJob job) {
        final Map<String, String> fields = ParsingUtils.parseFieldsFrom(job.getJobParameter());

        // Both mode and alarms must be present, or the job falls back to an unsupported job in
        // from.
        if (!(fields.containsKey("mode") && fields.containsKey("alarms"))) {
            return null;
        }

        // Each downlink frame payload is wrapped in a HexString in frame order. Without downlink
        // data the list stays empty rather than null.
        List<HexString> plainApl = new ArrayList<>();
        if (job.getDlData() != null) {
            for (DmCommandPayload commandApl : job.getDlData().getDlFrame()) {
                HexString dmCommandApl = new HexString(commandApl.getPayload());
                plainApl.add(dmCommandApl);
            }
        }

        // The alarms value is split on commas. For a value with one valid name and one unknown
        // name, the enum set ends up with only the valid alarm. The EnumSet also collapses
        // repeated names.
        final Set<String> setOfAlarms = ParsingUtils.parseStringParamAsStringSet(fields.get("alarms"), ",");
        Set<SpecificAlarm> alarms = EnumSet.noneOf(SpecificAlarm.class);

        // unknown alarm names are logged and skipped
        for (String val : setOfAlarms) {
            try {
                alarms.add(SpecificAlarm.valueOf(val));
            } catch (IllegalArgumentException ex) {
                LOG.error(ex.getMessage());
            }
        }

        // The job is still built when every alarm name was unknown, in which case it carries an
        // empty alarm set.
        return new IzarAlarmResetJob(ParsingUtils.convert(fields.get("mode"), IzarAlarmResetJob.Mode.class), alarms, plainApl);
    }
}
