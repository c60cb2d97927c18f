package com.evnevan.device.module.izar.re.scr.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.EnumWeekDay;
import com.evnevan.device.module.izar.re.scr.Annotations;
import com.evnevan.device.module.izar.re.scr.EnumParameters;
import com.evnevan.device.module.izar.re.scr.IRamData;
import com.evnevan.device.module.izar.re.scr.SimpleRawValues;

import java.util.Calendar;

/**
 * The method defines the setter and getter functions for the due date. It takes account of the set reading interval.
 */
@SuppressWarnings("rawtypes")
public final class ContextDueDate {

    @SuppressWarnings("unused")
    @Annotations.DeviceInject
    private ContextDueDateWeekday contextDueDateWeekday;

    /**
     * This holds the due date as first read from RAM. The setter compares against it to decide
     * whether the date was changed.
     */
    private DatePoint oldDueDate;

    @SuppressWarnings("unused")
    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    @SuppressWarnings("unused")
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.DUE_DATE)
    @SuppressWarnings("unused")
    private DatePoint getRawValue() {
        final HexString valueC = ramData.getValueC();
        final HexString valueD = ramData.getValueD();
        // The due date is spread over valueC and valueD and read as one type G value.
        final HexString hDate = HexString.concatenate(valueC, valueD);

        if (oldDueDate == null) {
            oldDueDate = hDate.getTypeG();
        }
        // The date as first read is kept once; later reads do not replace it.
        return hDate.getTypeG();
    }

    @Annotations.RawSetter(EnumParameters.DUE_DATE)
    @SuppressWarnings("unused")
    public void setRawValue(final DatePoint aValue) throws ParameterValidationException {
        // value is the caller's own object, so the adjustments below also change aValue.
        final DatePoint value = aValue;

        final Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
        currentCalendar.set(Calendar.MINUTE, 0);
        currentCalendar.set(Calendar.SECOND, 0);
        currentCalendar.set(Calendar.MILLISECOND, 0);

        final EnumDueDateReadingInterval readingInterval = simpleRawValues.getDueDateReadingInterval();

        // With a yearly interval, 29 February is turned into 28 February.
        if (readingInterval == EnumDueDateReadingInterval.YEAR && value.getMonth() == 2 && value.getDay() == 29) {
            // unset 29th February for the current year
            value.setDay(28);
        }

        // only check on changed value
        if (oldDueDate.getYear() != value.getYear() || oldDueDate.getMonth() != value.getMonth() || oldDueDate.getDay() != value.getDay()) {
            // The not-before-today check only applies when the day differs from the first-read
            // date. An unchanged date passes even if it is already past.
            if (value.getTimeInMillis() < currentCalendar.getTimeInMillis()) {
                throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_DUE_DATE_BEFORE_CURRENT_DATE);
            }
        }

        // With a monthly interval only the day is kept. Month and year are taken from today: the
        // current month if the day has not passed yet, otherwise the next (January of the next
        // year after December).
        if (readingInterval == EnumDueDateReadingInterval.MONTH) {
            // the calendar month is based on 0, the date's on 1
            final int currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
            final int currentMonth = currentCalendar.get(Calendar.MONTH) + 1;
            final int currentYear = currentCalendar.get(Calendar.YEAR);
            final int newDay = value.getDay();
            int newYear = currentYear;

            if (newDay >= currentDay) {
                // set due date to current month
                value.setMonth(currentMonth);
            } else {
                // set due date to next month
                value.setMonth((currentMonth % 12) + 1);
                if (currentMonth == 12) {
                    newYear = currentYear + 1;
                }
            }
            value.setYear(newYear);
            // A day of 28 or more becomes the last day of the resulting month, so 31 turns into 30
            // in a 30-day month.
            if (value.getDay() >= 28) {
                // measured from the first, as a day past the month's end would count in the next
                value.setDay(1);
                value.setDay(value.toCalendar().getActualMaximum(Calendar.DAY_OF_MONTH));
            }

            // always set the correct week day
            contextDueDateWeekday.setRawValue(EnumWeekDay.getWeekDayFromDate(value));
        }

        // The date is encoded into two bytes. The first goes to valueC and the rest to valueD,
        // mirroring the getter.
        final HexString date = new HexString(value, 2);
        final HexString dateC = date.getSlice(0, 1);
        final HexString dateD = date.getSlice(1);

        ramData.setValueC(dateC);
        ramData.setValueD(dateD);
    }

    /**
     * With a weekly interval the due date is shown inactive and read-only. Reading it also
     * captures the first-read date.
     */
    @Annotations.ParameterGetter(EnumParameters.DUE_DATE)
    @SuppressWarnings("unused")
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue aValue) {
        final IPrimitiveParameterValue value = aValue;

        final EnumDueDateReadingInterval readingInterval = simpleRawValues.getDueDateReadingInterval();

        // normal processing
        final boolean active = !(readingInterval == EnumDueDateReadingInterval.WEEK);
        final boolean readOnly = !active;

        value.setActive(active);
        value.setReadOnly(readOnly);
        value.setValue(getRawValue());

        return value;
    }
}
