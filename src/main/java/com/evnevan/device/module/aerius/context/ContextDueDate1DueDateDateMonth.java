/*
 * Exposes the month of the first due date as a single-selection parameter backed by the date
 * stored in RAM data. Reading decodes that date and turns its month number into an EnumMonth.
 * Writing rebuilds the whole date through DueDate.calculateDate from the due-date type, the chosen
 * month and the current raw values of the injected day-of-month, day-of-week, hour and minute
 * contexts, then stores the result. The parameter getter offers all twelve months only for one
 * type code and always reports the current month as the selection.
 */
package com.evnevan.device.module.aerius.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.aerius.Annotations;
import com.evnevan.device.module.aerius.EnumParameters;
import com.evnevan.device.module.aerius.IRamData;
import com.evnevan.device.module.aerius.SimpleRawValues;
import com.evnevan.device.module.aerius.utils.DueDate;
import com.evnevan.device.module.common.types.EnumMonth;

import java.util.Arrays;

public final class ContextDueDate1DueDateDateMonth {

    /**
     * Sibling contexts of the same due date, whose getters supply every field except the month
     * when the date is rebuilt.
     */
    @Annotations.DeviceInject
    private ContextDueDate1DueDateDateDayOfMonth dayOfMonth;

    @Annotations.DeviceInject
    private ContextDueDate1DueDateDateDayOfWeek dayOfWeek;

    @Annotations.DeviceInject
    private ContextDueDate1DueDateDateHour hour;

    @Annotations.DeviceInject
    private ContextDueDate1DueDateDateMinute minute;

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    @Annotations.RawGetter(EnumParameters.DUEDATE1DUEDATEDATEMONTH)
    public EnumMonth getRawValue() {
        EnumMonth retVal;
        final DateTimePoint dateTime = this.ramData.getDueDate1DueDateDate().getTypeF(false);
        int month = dateTime.getDate().getMonth();
        // Month numbers 1 to 12 map to JANUARY through DECEMBER in order. Any other number, such
        // as 0 or 13, throws, so such a stored date makes both getters fail.
        switch(month) {
            case 1:
                retVal = EnumMonth.JANUARY;
                break;
            case 2:
                retVal = EnumMonth.FEBRUARY;
                break;
            case 3:
                retVal = EnumMonth.MARCH;
                break;
            case 4:
                retVal = EnumMonth.APRIL;
                break;
            case 5:
                retVal = EnumMonth.MAY;
                break;
            case 6:
                retVal = EnumMonth.JUNE;
                break;
            case 7:
                retVal = EnumMonth.JULY;
                break;
            case 8:
                retVal = EnumMonth.AUGUST;
                break;
            case 9:
                retVal = EnumMonth.SEPTEMBER;
                break;
            case 10:
                retVal = EnumMonth.OCTOBER;
                break;
            case 11:
                retVal = EnumMonth.NOVEMBER;
                break;
            case 12:
                retVal = EnumMonth.DECEMBER;
                break;
            default:
                throw new ParameterUnknownValueException(month);
        }
        return retVal;
    }

    @Annotations.RawSetter(EnumParameters.DUEDATE1DUEDATEDATEMONTH)
    private void setRawValue(EnumMonth value) {
        // The other fields arrive in their reduced form. For example, with a stored minute of 37,
        // setting MARCH passes 30, because the minute context snaps 37 down to its quarter-hour
        // step.
        final HexString dateValue = DueDate.calculateDate(this.simpleRawValues.getDueDate1DueDateType(),
                /*month*/value, dayOfMonth.getRawValue(),
                dayOfWeek.getRawValue(), hour.getRawValue(),
                minute.getRawValue());
        // Once written, every sibling getter decodes this new date on its next call.
        this.ramData.setDueDate1DueDateDate(dateValue);
    }

    @Annotations.ParameterGetter(EnumParameters.DUEDATE1DUEDATEDATEMONTH)
    public final ISingleSelectionParameterValue<EnumMonth> getValue(final ISingleSelectionParameterValue<EnumMonth> parameterValue) {
        final byte[] automatic = this.ramData.getDueDate1DueDateType().getByteArray();
        // The month is editable only when the first type byte is 0. Other codes leave it inactive
        // and do not touch the possible values the caller supplied.
        switch(automatic[0]) {
            case 0: {
                parameterValue.setActive(true);
                // Clearing first keeps repeated calls on the same parameter value from listing the
                // twelve months twice.
                parameterValue.getPossibleValues().clear();
                parameterValue.getPossibleValues().addAll(Arrays.asList(EnumMonth.values()));
                break;
            }
            default:
                parameterValue.setActive(false);
        }
        // The selection is set for active and inactive parameters alike, so an out-of-range stored
        // month throws here too.
        parameterValue.setSelection(this.getRawValue());
        return parameterValue;
    }

}
