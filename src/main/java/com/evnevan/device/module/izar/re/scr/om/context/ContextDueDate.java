package com.evnevan.device.module.izar.re.scr.om.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.EnumWeekDay;
import com.evnevan.device.module.izar.re.scr.om.Annotations;
import com.evnevan.device.module.izar.re.scr.om.EnumParameters;
import com.evnevan.device.module.izar.re.scr.om.IRamData;
import com.evnevan.device.module.izar.re.scr.om.SimpleRawValues;

import java.util.Calendar;

/**
 * Maps the due date onto RAM values C and D. The first date read is kept so that writing back an
 * unchanged date is not rejected as lying in the past.
 */
public final class ContextDueDate {

    private DatePoint oldDueDate;

    @Annotations.DeviceInject
    private IRamData ramData;
    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;
    @Annotations.DeviceInject
    private ContextDueDateWeekday contextDueDateWeekday;

    @Annotations.RawGetter(EnumParameters.DUE_DATE)
    public DatePoint getRawValue() {
        final HexString valueC = ramData.getValueC();
        final HexString valueD = ramData.getValueD();
        // C supplies the leading bytes and D the rest; together they form one type G date.
        final HexString hDate = HexString.concatenate(valueC, valueD);
        // Only the first read sets the reference. setRawValue dereferences oldDueDate, so a read
        // must come before any write.
        if (oldDueDate == null) {
            oldDueDate = hDate.getTypeG();
        }

        return hDate.getTypeG();
    }

    @Annotations.RawSetter(EnumParameters.DUE_DATE)
    public void setRawValue(final DatePoint value) throws ParameterValidationException {
        // create a calendar with 0
        final Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.set(Calendar.HOUR, 0);
        currentCalendar.set(Calendar.MINUTE, 0);
        currentCalendar.set(Calendar.SECOND, 0);

        final EnumDueDateReadingInterval interval = simpleRawValues.getDueDateReadingInterval();
        // handling of 29.02 for Y; reduce to 28.02
        if (interval == EnumDueDateReadingInterval.YEAR) {
            // For a yearly interval, 29 February is stored as 28 February so that the date exists
            // in every year.
            if ((value.getMonth() == 2) && (value.getDay() == 29)) {
                // decrease due date to 28.2
                value.setDay(28);
            }
        }

        // validity of set value
        final Calendar valueCalendar = value.toCalendar();
        // The new date is compared at its last second, so a date equal to today still passes the
        // check against the current time.
        valueCalendar.set(Calendar.HOUR, 23);
        valueCalendar.set(Calendar.MINUTE, 59);
        valueCalendar.set(Calendar.SECOND, 59);

        // Only a changed date is checked against now. Writing the stored date back unchanged never
        // throws, even if it is already past.
        if ((oldDueDate.getYear() != value.getYear()) || (oldDueDate.getMonth() != value.getMonth())
                || (oldDueDate.getDay() != value.getDay())) {
            if (valueCalendar.getTimeInMillis() < currentCalendar.getTimeInMillis()) {
                throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_DUE_DATE_BEFORE_CURRENT_DATE);
            }
        }

        // For a monthly interval only the day is kept. If the day is on or after today's day,
        // today's month is used; otherwise the following month is used. The year is today's year,
        // or the next year when the following month is January.
        if (interval == EnumDueDateReadingInterval.MONTH) {
            final int currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
            final int currentMonth = currentCalendar.get(Calendar.MONTH) + 1;
            final int currentYear = currentCalendar.get(Calendar.YEAR);

            final int newDay = value.getDay();
            int newYear = currentYear;
            if (newDay >= currentDay) {
                // final due date upcoming in same month
                value.setMonth(currentMonth);
            }
            else {
                // final due date upcoming in next month
                value.setMonth((currentMonth % 12) + 1);
                if (currentMonth == 12) {
                    newYear = currentYear + 1;
                }
            }
            value.setYear(newYear);

            // days from the 28th on are moved to the last day of the month
            if (value.getDay() >= 28) {
                // Any day from the 28th on becomes the month's last day; for example, 28 in a
                // 31-day month becomes 31.
                final int daysTotalOfMonth = value.toCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
                value.setDay(daysTotalOfMonth);
            }

            // set also the week day correctly according to the date
            contextDueDateWeekday.setRawValue(EnumWeekDay.getWeekDayFromDate(value));
        }

        // set due date in ram
        final HexString date = new HexString(value, 2);
        // The first byte goes to C and the remainder to D, mirroring the concatenation in
        // getRawValue.
        final HexString dateC = date.getSlice(0, 1);
        final HexString dateD = date.getSlice(1);
        ramData.setValueC(dateC);
        ramData.setValueD(dateD);
    }

    @Annotations.ParameterGetter(EnumParameters.DUE_DATE)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

        // Only the WEEK interval makes the date read only and inactive; the weekday setter derives
        // it in that case.
        boolean isReadOnly = false;
        final EnumDueDateReadingInterval interval = simpleRawValues.getDueDateReadingInterval();
        if (interval == EnumDueDateReadingInterval.YEAR) {
            isReadOnly = false;
        }
        else if (interval == EnumDueDateReadingInterval.MONTH) {
            isReadOnly = false;
        }
        else if (interval == EnumDueDateReadingInterval.WEEK) {
            isReadOnly = true;
        }
        value.setActive(isReadOnly == false);
        value.setReadOnly(isReadOnly);

        value.setValue(getRawValue());
        return value;
    }
}
