/*
 * Stateless helpers for due-date handling of a pulse device. They roll an elapsed due date forward
 * by whole reading intervals and encode an enhanced due date into the ICP due-date RAM registers.
 * They derive a due-date volume by subtracting scaled increments from a volume register, and ask
 * the user through pop-ups to confirm configuration changes that need resets. They also compare
 * the last readout's RAM clock and PC timestamp with the current RAM or PC time, to decide whether
 * a clock correction exceeds a 45-minute window or crosses an hour boundary. Nothing is shared
 * between calls except the logger.
 */
package com.evnevan.device.module.izar.rc.pulse.g4.util;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.EnumDeviceMessage;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.iface.device.common.IReadonlyRamData;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.izar.rc.pulse.g4.EnumRamVariables;
import com.evnevan.device.module.izar.rc.pulse.g4.IRamData;
import com.evnevan.device.module.izar.rc.pulse.g4.context.ContextEnhancedDueDateFrameMode;

import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DueDateCalculationHelper {

    /**
     * Threshold in minutes for isOutOfTimeDifference; a shift must be larger than this to count,
     * so exactly 45 does not.
     */
    private static final int           DEFAULT_LOG_RESET_TIME_WINDOW = 45;

    private static final Logger        LOG                           = LoggerFactory.getLogger(DueDateCalculationHelper.class);

    public DateTimePoint rollOldDueDateToNext(final DateTimePoint dueDateSource, final DateTimePoint nowSource,
            final EnumDueDateReadingInterval intervalSource) {
        final DateTimePoint oldDueDate = dueDateSource;
        final DateTimePoint currentDate = nowSource;
        final EnumDueDateReadingInterval readingInterval = intervalSource;

        // adjust later pcTime to due date time
        if (readingInterval != EnumDueDateReadingInterval.HOUR) {
            // Non-hourly intervals end at 23:59:59.000 of the due day, so the difference below is
            // measured from the end of that day.
            oldDueDate.getTime().setHour(23);
            oldDueDate.getTime().setMinute(59);
            oldDueDate.getTime().setSecond(59);
            oldDueDate.getTime().setMillis(0);
        }

        // Positive only when now is after the due date; a zero or negative difference leaves the
        // calendar untouched and the method returns null.
        final long differenceMillis = currentDate.getTimeInMillis() - oldDueDate.getTimeInMillis();
        final Calendar dueDateCalendar = oldDueDate.toCalendar();
        if (differenceMillis > 0) {
            switch (readingInterval) {
                // Adds one period more than have fully elapsed, so the result lies after now: due
                // at 10:00 and now 11:30 gives 5,400,000 ms, which is 1 whole hour plus 1, so the
                // new due time is 12:00.
                case HOUR:
                    // calculate number of whole interval periods
                    final int differenceHours = (int) (differenceMillis / (60 * 60 * 1000L)) + 1;
                    // now add interval periods
                    dueDateCalendar.add(Calendar.HOUR_OF_DAY, differenceHours);
                    break;
                // Due on day 1 at 23:59:59 and now day 2 at 10:00 gives about 10 hours, which is 0
                // whole days plus 1, so the new due date is day 2 at 23:59:59.
                case DAY:
                    // calculate number of whole interval periods
                    final int differenceDays = (int) (differenceMillis / (24 * 60 * 60 * 1000L)) + 1;
                    // now add interval periods
                    dueDateCalendar.add(Calendar.DAY_OF_YEAR, differenceDays);
                    break;
                case WEEK:
                    // calculate number of whole interval periods
                    final int differenceWeeks = (int) (differenceMillis / (7 * 24 * 60 * 60 * 1000L)) + 1;
                    // now add interval periods
                    dueDateCalendar.add(Calendar.DAY_OF_YEAR, differenceWeeks * 7);
                    break;
                // Elapsed months are counted in 30-day blocks but added as calendar months; 40
                // days late gives 1 block plus 1, so two months are added.
                case MONTH:
                    // calculate number of whole interval periods
                    final int differenceMonths = (int) (differenceMillis / (30 * 24 * 60 * 60 * 1000L)) + 1;
                    // now add interval periods
                    dueDateCalendar.add(Calendar.MONTH, differenceMonths);
                    break;
                // Elapsed years are counted in 365-day blocks and added as calendar years.
                case YEAR:
                    // calculate number of whole interval periods
                    final int differenceYears = (int) (differenceMillis / (365 * 24 * 60 * 60 * 1000L)) + 1;
                    // now add interval periods
                    dueDateCalendar.add(Calendar.YEAR, differenceYears);
                    break;
                // Other intervals add nothing, and a positive difference then returns a new point
                // holding the end-of-day-adjusted due date.
                default:
                    break;
            }
        }

        return differenceMillis > 0 ? new DateTimePoint(dueDateCalendar) : null;
    }

    public void setDueDateEnhanced(final SelectableTimeInterval<Integer> intervalSource, final DatePoint dateSource,
            final TimePoint timeSource, final IRamData ramSource) {
        final SelectableTimeInterval<Integer> selectedInterval = intervalSource;
        final DatePoint currentDate = dateSource;
        final TimePoint currentTime = timeSource;
        final IRamData ramData = ramSource;
        int hour = -1;
        DateTimePoint dateToSet = new DateTimePoint(currentDate, currentTime);
        // The mode is matched by reference against the two frame-mode constants; for HOURS_29,
        // 10:30 becomes 10:59, while 10:59 moves on to 11:59.
        if (selectedInterval == ContextEnhancedDueDateFrameMode.HOURS_29) {
            // In case of no full hour next one, increase time to its interval end before
            if (dateToSet.getTime().getMinute() == 59) {
                final Calendar cal = dateToSet.toCalendar();
                cal.add(Calendar.HOUR_OF_DAY, 1);
                dateToSet = new DateTimePoint(cal);
                hour = dateToSet.getTime().getHour();
            } else {
                hour = dateToSet.getTime().getHour();
            }
        } else if (selectedInterval == ContextEnhancedDueDateFrameMode.DAYS_31) {
            // At 23:59 the day counts as over, so day 5 at 23:59 becomes day 6 at 23:59; at any
            // other time the due date stays on the same day.
            if (dateToSet.getTime().getHour() == 23 && dateToSet.getTime().getMinute() == 59) {
                final Calendar cal = dateToSet.toCalendar();
                cal.add(Calendar.DATE, 1);
                dateToSet = new DateTimePoint(cal);
            }
            hour = 23;
        }
        // The due time is always minute 59 of the chosen hour.
        dateToSet.setTime(new TimePoint(hour, 59));
        // Four zero bytes are filled with the type-F encoding of the date and time; the slice from
        // index 2 goes to the due-date register and the slice from index 0 to the due-time
        // register.
        final HexString hexDate = new HexString(0, 0, 0, 0);
        hexDate.setTypeF(dateToSet, false);
        ramData.setICPDueDate(hexDate.getSlice(2, 4));
        ramData.setICPDueDateTime(hexDate.getSlice(0, 2));
    }

    public Long calculateDueDateValue(final IPrimitiveParameterValue valueSource, final HexString volumeSource,
            final HexString ecMultiplierSource, final HexString... incrementSources) {

        final IPrimitiveParameterValue parameterValue = valueSource;
        final HexString volumeHex = volumeSource;
        final HexString ecMulitiplierHex = ecMultiplierSource;
        final HexString[] increments = incrementSources;
        Long returnLastValue = null;

        // Increments
        final long[] incrementValues = new long[increments.length];
        // Long.MAX_VALUE means no invalid increment has been found yet; only the first index whose
        // type-B value equals Short.MIN_VALUE is kept.
        long firstInvalidIncrement = Long.MAX_VALUE;
        long incrementIndex = 0;
        for (int i = 0; i < increments.length; i++) {

            incrementValues[i] = increments[i].getTypeB(false);
            if (incrementValues[i] == Short.MIN_VALUE && firstInvalidIncrement == Long.MAX_VALUE) {
                firstInvalidIncrement = i;
            }
            // Ends as the last array index, or stays 0 for an empty array; with no increments
            // nothing is invalid and the volume is returned unchanged.
            incrementIndex = i;
        }

        // Any invalid increment makes the parameter inactive, and the method returns null without
        // setting the value or its validity.
        if (firstInvalidIncrement <= incrementIndex) {

            // invalid return
            parameterValue.setActive(false);

        } else {

            // Energy Conversion Multiplier
            final long volume = volumeHex.getTypeC(false).longValue();
            // The top two bits of the multiplier byte select a power of ten: 0x80 masks to 0x80,
            // shifts to 2 and gives 100, while bits 00 give 1.
            final int ecMultiplierBits = (ecMulitiplierHex.getTypeC(false).intValue() & 0xC0) >>> 6;
            int ecMultiplier;
            switch (ecMultiplierBits) {
                case 1:
                    ecMultiplier = 10;
                    break;
                case 2:
                    ecMultiplier = 100;
                    break;
                case 3:
                    ecMultiplier = 1000;
                    break;
                default:
                    ecMultiplier = 1;
                    break;
            }

            parameterValue.setActive(true);
            parameterValue.setValid(true);

            // Each increment is scaled and subtracted: volume 5000 with increments 3 and 2 and
            // multiplier 10 gives 5000 - 30 - 20 = 4950.
            long displayVolume = volume;
            for (final long incrementValue : incrementValues) {
                displayVolume -= incrementValue * ecMultiplier;
            }
            parameterValue.setValue(displayVolume);
            returnLastValue = displayVolume;
        }
        return returnLastValue;
    }

    @SuppressWarnings("checkstyle:BooleanExpressionComplexity")
    public boolean askUserConfirmation(final IApplicationHygroupIrda hygroupSource,
            final IDeviceConfigurationPopUpService serviceSource,
            final boolean violatesOmsCertification, final boolean needToResetDueDates,
            final boolean needToResetDueDatesInverseCompactProfile, final boolean needToResetLogger)
            throws IOException {
        final IApplicationHygroupIrda applicationLayer = hygroupSource;
        final IDeviceConfigurationPopUpService popUpService = serviceSource;
        boolean goOn = true;

        // Release for display PopUps
        if (violatesOmsCertification || needToResetDueDates || needToResetDueDatesInverseCompactProfile
                || needToResetLogger) {
            // When no flag is set, the layer is neither released nor reserved again, and no pop-up
            // is shown.
            applicationLayer.release();
        }

        // Without a pop-up service goOn stays true, so every flagged change counts as accepted.
        if (popUpService != null) {
            if (violatesOmsCertification) {

                // The certification question comes first; a refusal there suppresses every later
                // question.
                goOn &= popUpService.showUserConfirmationPopUp(
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                EnumDeviceMessage.ASK_LOOSE_OMS_CERTIFICATION));

            }

            // At most one reset question follows: a combined one when due dates and the logger
            // both need a reset, otherwise one for whichever of them is set.
            if (goOn && (needToResetDueDates || needToResetDueDatesInverseCompactProfile)
                    && needToResetLogger) {

                goOn &= popUpService.showUserConfirmationPopUp(
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                EnumDeviceMessage.ASK_RESET_DUE_DATES_AND_LOGS));

            } else {
                if (goOn && (needToResetDueDates || needToResetDueDatesInverseCompactProfile)) {

                    goOn &= popUpService.showUserConfirmationPopUp(
                            I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                    EnumDeviceMessage.ASK_RESET_DUE_DATES));

                } else {
                    if (goOn && needToResetLogger) {

                        goOn &= popUpService.showUserConfirmationPopUp(
                                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                        EnumDeviceMessage.ASK_RESET_LOGS));

                    }
                }
            }
        }

        // Logging and reserving happen only on agreement; after a refusal the layer stays released
        // and false is returned.
        if (goOn) {
            if (violatesOmsCertification) {
                LOG.info("User aggreed to change radio configuration to non OMS compliant");
            }
            if ((needToResetDueDates || needToResetDueDatesInverseCompactProfile) && needToResetLogger) {
                LOG.info("User aggreed to reset due date values and log memory");
            } else if (needToResetDueDates || needToResetDueDatesInverseCompactProfile) {
                LOG.info("User aggreed to reset due date values");
            } else if (needToResetLogger) {
                LOG.info("User aggreed to reset due date values and log memory");
            } else {
                LOG.info("No reset of due dates or log memory needed");
            }
            if (violatesOmsCertification || needToResetDueDates || needToResetDueDatesInverseCompactProfile
                    || needToResetLogger) {
                // Reserves again with the layer's own current parameters.
                applicationLayer.reserve(applicationLayer.getParams());
            }
        }
        return goOn;
    }

    public boolean isOutOfTimeDifference(final IDeviceRuntimeData<?, ?> dataSource,
            final IRamData ramSource, final DateTimePoint nowSource) {

        final IDeviceRuntimeData<?, ?> deviceRuntimeData = dataSource;

        final IRamData ramData = ramSource;
        final DateTimePoint now = nowSource;
        final IReadonlyRamData<EnumRamVariables> initialRamdata = deviceRuntimeData.getLastReadoutRamData();

        // Old PC time
        final long pcOldDateTime = TimeUnit.MILLISECONDS.toMinutes(deviceRuntimeData.getLastReadoutTimestamp());

        // Old RAM-Data before correction
        final DatePoint ramOldDate = initialRamdata.getRamVariableValue(EnumRamVariables.DATE).getTypeG(false);
        final int ramOldHours = initialRamdata.getRamVariableValue(EnumRamVariables.HOURS).getTypeC(false).intValue();
        final int ramOldMinutes = initialRamdata.getRamVariableValue(EnumRamVariables.MINUTES).getTypeC(false).intValue();
        final int ramOldSeconds = initialRamdata.getRamVariableValue(EnumRamVariables.SECONDS).getTypeC(false).intValue();

        // RAM clock fields are read in the default time zone, with the 1-based stored month
        // shifted to Calendar's 0-based month; every clock is then reduced to whole minutes since
        // the epoch.
        final Calendar ramOldCalendar = Calendar.getInstance();
        ramOldCalendar.set(ramOldDate.getYear(), ramOldDate.getMonth() - 1, ramOldDate.getDay(), ramOldHours, ramOldMinutes,
                ramOldSeconds);
        final long ramOldDateTime = TimeUnit.MILLISECONDS.toMinutes(ramOldCalendar.getTimeInMillis());

        // New RAM-Data after correction
        final DatePoint ramNewDate = ramData.getRamVariableValue(EnumRamVariables.DATE).getTypeG(false);
        final int ramNewHours = ramData.getRamVariableValue(EnumRamVariables.HOURS).getTypeC(false).intValue();
        final int ramNewMinutes = ramData.getRamVariableValue(EnumRamVariables.MINUTES).getTypeC(false).intValue();
        final int ramNewSeconds = ramData.getRamVariableValue(EnumRamVariables.SECONDS).getTypeC(false).intValue();

        boolean result = false;
        long ramIntermediateDateTimeMinutes;
        // A non-null now means the PC time has changed since the readout.
        if (now != null) {
            // pc time was changed before already ----> now = new PC time
            final long nowMinutes = TimeUnit.MILLISECONDS.toMinutes(now.getTimeInMillis());

            // Where would ram time be without correction?
            final long pcTimeDifference = Math.abs(nowMinutes - pcOldDateTime);
            // Projects the old RAM clock forward by the PC time that passed: old PC 10:00, old RAM
            // 09:30 and now 10:20 give 20 minutes and a projected 09:50, which is 30 minutes from
            // now, inside the window, so false. The difference is absolute, so it is added forward
            // even when now precedes the readout.
            ramIntermediateDateTimeMinutes = ramOldDateTime + pcTimeDifference;

            // Compare ram time without correction with PC time
            result = Math.abs(nowMinutes - ramIntermediateDateTimeMinutes) > DEFAULT_LOG_RESET_TIME_WINDOW;

        } else {
            // no changes to pc time till now. ---> compare minutes directly
            final Calendar ramNewCalendar = Calendar.getInstance();
            ramNewCalendar.set(ramNewDate.getYear(), ramNewDate.getMonth() - 1, ramNewDate.getDay(), ramNewHours,
                    ramNewMinutes, ramNewSeconds);
            final long ramNewDateTime = TimeUnit.MILLISECONDS.toMinutes(ramNewCalendar.getTimeInMillis());

            // An unchanged RAM clock returns false; otherwise the shift must exceed 45 minutes, so
            // a move from 09:00 to 10:00 is 60 and returns true.
            if (ramOldDateTime != ramNewDateTime) {
                result = Math.abs(ramNewDateTime - ramOldDateTime) > DEFAULT_LOG_RESET_TIME_WINDOW;
            }
        }
        return result;
    }

    public boolean isHourOverlap(final IDeviceRuntimeData<?, ?> dataSource, final IRamData ramSource,
            final DateTimePoint nowSource) {

        final IDeviceRuntimeData<?, ?> deviceRuntimeData = dataSource;
        final IRamData ramData = ramSource;
        final DateTimePoint now = nowSource;

        final int spacingUnit = ramData.getICPDueDateSCSpacingUnit().getTypeC().intValue();
        boolean result = false;
        // Only a spacing unit of 2 is checked; any other value returns false without reading the
        // clocks.
        if (spacingUnit == 2) {

            final IReadonlyRamData<EnumRamVariables> initialRamdata = deviceRuntimeData.getLastReadoutRamData();

            // Old PC time
            final Calendar pcOldCalendar = Calendar.getInstance();
            pcOldCalendar.setTimeInMillis(deviceRuntimeData.getLastReadoutTimestamp());
            final DateTimePoint pcOldDateTime = new DateTimePoint(pcOldCalendar);

            // Old RAM-Data before correction
            final DatePoint ramOldDate = initialRamdata.getRamVariableValue(EnumRamVariables.DATE).getTypeG(false);
            final int ramOldHours = initialRamdata.getRamVariableValue(EnumRamVariables.HOURS).getTypeC(false).intValue();
            final int ramOldMinutes = initialRamdata.getRamVariableValue(EnumRamVariables.MINUTES).getTypeC(false).intValue();
            final int ramOldSeconds = initialRamdata.getRamVariableValue(EnumRamVariables.SECONDS).getTypeC(false).intValue();

            final Calendar ramOldCalendar = Calendar.getInstance();
            ramOldCalendar.set(ramOldDate.getYear(), ramOldDate.getMonth() - 1, ramOldDate.getDay(), ramOldHours, ramOldMinutes,
                    ramOldSeconds);
            final DateTimePoint ramOldDateTime = new DateTimePoint(ramOldCalendar);

            // New RAM-Data after correction
            final DatePoint ramNewDate = ramData.getRamVariableValue(EnumRamVariables.DATE).getTypeG(false);
            final int ramNewHours = ramData.getRamVariableValue(EnumRamVariables.HOURS).getTypeC(false).intValue();
            final int ramNewMinutes = ramData.getRamVariableValue(EnumRamVariables.MINUTES).getTypeC(false).intValue();
            final int ramNewSeconds = ramData.getRamVariableValue(EnumRamVariables.SECONDS).getTypeC(false).intValue();

            final Calendar ramNewCalendar = Calendar.getInstance();
            ramNewCalendar.set(ramNewDate.getYear(), ramNewDate.getMonth() - 1, ramNewDate.getDay(), ramNewHours,
                    ramNewMinutes, ramNewSeconds);
            final DateTimePoint ramNewDateTime = new DateTimePoint(ramNewCalendar);

            DateTimePoint initialDateTime;
            DateTimePoint dateTimeToSet;
            // Without now, the RAM clock before and after correction are compared.
            if (now == null) {
                initialDateTime = ramOldDateTime;
                dateTimeToSet = ramNewDateTime;
            } else {
                // pc time was changed before already -----> now = new PC time
                final long pcDifference = now.getTimeInMillis() - pcOldDateTime.getTimeInMillis();
                final DateTimePoint ramIntermediateDateTime = new DateTimePoint(
                        ramOldDateTime.getTimeInMillis() + pcDifference, Calendar.getInstance().getTimeZone());
                initialDateTime = ramIntermediateDateTime;
                dateTimeToSet = now;
            }

            final int initialYear = initialDateTime.getDate().getYear();
            final int newYear = dateTimeToSet.getDate().getYear();
            final int initialMonth = initialDateTime.getDate().getMonth();
            final int newMonth = dateTimeToSet.getDate().getMonth();
            final int initialDay = initialDateTime.getDate().getDay();
            final int newDay = dateTimeToSet.getDate().getDay();
            final int initialHour = initialDateTime.getTime().getHour();
            final int newHour = dateTimeToSet.getTime().getHour();
            // True when any of year, month, day or hour differs, so 10:50 to 11:05 is true and
            // 10:05 to 10:50 is false; a whole-year shift to the same date and hour is also true.
            result = initialYear != newYear || initialMonth != newMonth || initialDay != newDay || initialHour != newHour;
        }
        return result;

    }
}
