/*
 * Handles the DUE_DATE_WEEKDAY parameter, which only has an effect with a weekly reading interval.
 * The weekday shown is derived from the stored due date. Choosing a weekday moves the due date to
 * that weekday's next occurrence and stores the day distance in the top four bits of the HF send
 * count.
 */
package com.evnevan.device.module.izar.re.scr.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.EnumWeekDay;
import com.evnevan.device.module.izar.re.scr.Annotations;
import com.evnevan.device.module.izar.re.scr.EnumParameters;
import com.evnevan.device.module.izar.re.scr.IRamData;
import com.evnevan.device.module.izar.re.scr.SimpleRawValues;

import java.util.Arrays;
import java.util.Calendar;

/**
 * The function defines the getter and setter for the parameter DueDateWeekday.
 */
public final class ContextDueDateWeekday {

    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.DUE_DATE_WEEKDAY)
    @SuppressWarnings("unused")
    private EnumWeekDay getRawValue() {
        // No weekday is stored separately. It is always computed from the current due date.
        final DatePoint date = simpleRawValues.getDueDate();
        final EnumWeekDay weekDayFromDate = EnumWeekDay.getWeekDayFromDate(date);
        return weekDayFromDate;
    }

    @Annotations.RawSetter(EnumParameters.DUE_DATE_WEEKDAY)
    @SuppressWarnings("unused")
    public void setRawValue(final EnumWeekDay aValue) throws ParameterValidationException {
        final EnumWeekDay value = aValue;
        final EnumDueDateReadingInterval readingInterval = simpleRawValues.getDueDateReadingInterval();
        final Calendar calendar = Calendar.getInstance();

        // For any interval other than WEEK, this setter changes nothing.
        if (readingInterval == EnumDueDateReadingInterval.WEEK) {
            final int day = value.getCalendarDay();
            int days = 0;
            // The result is always 1 to 7 days ahead. Choosing today's weekday jumps a full week,
            // and any other weekday is found by stepping forward one day at a time. For example,
            // with today a Wednesday and Friday chosen, the loop runs twice, giving days = 2.
            if (day == calendar.get(Calendar.DAY_OF_WEEK)) {
                days = 7;
                calendar.add(Calendar.DAY_OF_YEAR, days);
            } else {
                while (day != calendar.get(Calendar.DAY_OF_WEEK)) {
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                    days++;
                }
            }

            // the number of days goes into bits 12-15
            days = days << 12 & 0xf000;

            HexString hexValue = new HexString(new byte[2]);
            // The shifted day count fits in four bits because it never exceeds 7. For example, 2
            // << 12 gives 0x2000.
            hexValue.setTypeB(Long.valueOf(days), true);
            // only change bits 12-15 of the hf send count and keep all others (bit 0-11)
            HexString oldHfSendCount = ramData.getHfSendCount();
            // Bits 0-11 of the old value are masked out and then ORed with the new bits 12-15. For
            // example, with old low bits 0x123 and 2 days, the result is 0x2123.
            oldHfSendCount = HexString.getMasked(oldHfSendCount, new HexString("0FFF"));
            hexValue = HexString.getORValue(hexValue, oldHfSendCount);
            ramData.setHfSendCount(hexValue);

            // The due date becomes the calendar after the forward steps, so it lands on the chosen
            // weekday.
            simpleRawValues.setDueDate(new DatePoint(calendar));
        }
    }

    @Annotations.ParameterGetter(EnumParameters.DUE_DATE_WEEKDAY)
    @SuppressWarnings("unused")
    public final ISingleSelectionParameterValue<EnumWeekDay> getValue(final ISingleSelectionParameterValue<EnumWeekDay> aValue) {
        final ISingleSelectionParameterValue<EnumWeekDay> value = aValue;

        // The parameter is active and editable only for the WEEK interval. Otherwise it is shown
        // inactive and read-only.
        boolean inActive = true;

        final EnumDueDateReadingInterval readingInterval = simpleRawValues.getDueDateReadingInterval();

        if (readingInterval == EnumDueDateReadingInterval.WEEK) {
            inActive = false;
        }

        final boolean active = !inActive;
        final boolean readOnly = inActive;

        value.setActive(active);
        value.setReadOnly(readOnly);

        // The list of choices is cleared before all weekdays are added, so repeated calls do not
        // pile up duplicate entries.
        value.getPossibleValues().clear();
        value.getPossibleValues().addAll(Arrays.asList(EnumWeekDay.values()));
        value.setSelection(getRawValue());

        return value;
    }
}
