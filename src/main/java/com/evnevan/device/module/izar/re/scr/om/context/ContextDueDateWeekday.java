/*
 * Maps the weekly due date to a weekday selection. Reading derives the weekday from the date
 * ContextDueDate decodes from RAM, so the weekday has no storage of its own. Writing acts only in
 * the WEEK interval: it finds the next date with that weekday, stores the day offset in the top
 * nibble of the HF send count, then hands the date to ContextDueDate. ContextDueDate calls back
 * here for monthly intervals, where this setter does nothing, so the two setters do not loop.
 */
package com.evnevan.device.module.izar.re.scr.om.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.EnumWeekDay;
import com.evnevan.device.module.izar.re.scr.om.Annotations;
import com.evnevan.device.module.izar.re.scr.om.EnumParameters;
import com.evnevan.device.module.izar.re.scr.om.IRamData;
import com.evnevan.device.module.izar.re.scr.om.SimpleRawValues;

import java.util.Arrays;
import java.util.Calendar;

public final class ContextDueDateWeekday {

    @Annotations.DeviceInject
    private ContextDueDate contextDueDate;
    @Annotations.DeviceInject
    private IRamData ramData;
    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    @Annotations.RawGetter(EnumParameters.DUE_DATE_WEEKDAY)
    private EnumWeekDay getRawValue() {
        final DatePoint date = contextDueDate.getRawValue();
        return EnumWeekDay.getWeekDayFromDate(date);
    }

    @Annotations.RawSetter(EnumParameters.DUE_DATE_WEEKDAY)
    public void setRawValue(final EnumWeekDay value) throws ParameterValidationException {
        final EnumDueDateReadingInterval interval = simpleRawValues.getDueDateReadingInterval();
        // Starts from the current date and time, and that time of day is carried into the due date
        // written below.
        Calendar calendar = Calendar.getInstance();
        if (interval == EnumDueDateReadingInterval.WEEK) {
            final int javaWeekday = value.getCalendarDay();

            // step forward day by day until the requested weekday is reached
            int rolls = 0;
            // For a valid DAY_OF_WEEK value this takes at most six steps, and if today already
            // matches, rolls stays 0.
            while (javaWeekday != calendar.get(Calendar.DAY_OF_WEEK)) {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                rolls++;
            }
            // The offset goes to bits 12 to 15. For example, on a Monday a request for Thursday
            // gives rolls 3, shifted to 0x3000.
            rolls = (rolls << 12) & 0xF000;

            final HexString hexValue = new HexString(new byte[2]);
            hexValue.setTypeB(Long.valueOf(rolls), true);
            HexString oldHfSendCount = ramData.getHfSendCount();
            // Keeps the low 12 bits of the existing count so only the offset nibble is replaced by
            // the OR below.
            oldHfSendCount = HexString.getMasked(oldHfSendCount, new HexString("0FFF"));
            final HexString weekDayValue = HexString.getORValue(hexValue, oldHfSendCount);
            ramData.setHfSendCount(weekDayValue);

            final DatePoint dueDate = new DatePoint(calendar);
            contextDueDate.setRawValue(dueDate);
        }
    }

    @Annotations.ParameterGetter(EnumParameters.DUE_DATE_WEEKDAY)
    public final ISingleSelectionParameterValue<EnumWeekDay> getValue(
            final ISingleSelectionParameterValue<EnumWeekDay> value) {

        final EnumDueDateReadingInterval interval = simpleRawValues.getDueDateReadingInterval();
        boolean isReadOnly = true;
        if (interval == EnumDueDateReadingInterval.WEEK) {
            isReadOnly = false;
        }
        value.setActive(isReadOnly == false);
        value.setReadOnly(isReadOnly);

        // The options are rebuilt on each call from every EnumWeekDay value, and the field is
        // editable only for the weekly interval.
        value.getPossibleValues().clear();
        value.getPossibleValues().addAll(Arrays.asList(EnumWeekDay.values()));
        value.setSelection(getRawValue());

        return value;
    }
}
