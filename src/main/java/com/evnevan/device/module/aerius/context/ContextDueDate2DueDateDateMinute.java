/*
 * Exposes the minute of the second due date as a selectable parameter that reads and rewrites the
 * date kept in RAM data. Reading decodes the stored date and reduces its minute to 0, 15, 30, 45
 * or 59. Writing builds a fresh date through DueDate.calculateDate from the due-date type, the
 * chosen minute and the current raw values of the injected month, day-of-month, day-of-week and
 * hour contexts, then stores it. The parameter getter enables editing for a range of type codes
 * and always sets the selection from the reduced minute.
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

public final class ContextDueDate2DueDateDateMinute {

    /**
     * Sibling contexts of the second due date are read by the setter so that the rebuilt date
     * keeps their current values.
     */
    @Annotations.DeviceInject
    private ContextDueDate2DueDateDateDayOfMonth dayOfMonth;

    @Annotations.DeviceInject
    private ContextDueDate2DueDateDateDayOfWeek dayOfWeek;

    @Annotations.DeviceInject
    private ContextDueDate2DueDateDateHour hour;

    @Annotations.DeviceInject
    private ContextDueDate2DueDateDateMonth month;

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    @Annotations.RawGetter(EnumParameters.DUEDATE2DUEDATEDATEMINUTE)
    public Long getRawValue() {
        Long retVal = null;
        final DateTimePoint dateTime = this.ramData.getDueDate2DueDateDate().getTypeF(false);
        int minute = dateTime.getTime().getMinute();
        // Each quarter hour collapses to its start, except that 59 stands alone: 14 gives 0, 29
        // gives 15, 44 gives 30, 58 gives 45 and 59 stays 59. Values outside 0 to 59 throw.
        if (minute >= 0 && minute < 15) {
            retVal = 0L;
        } else if (minute >= 15 && minute < 30) {
            retVal = 15L;
        } else if (minute >= 30 && minute < 45) {
            retVal = 30L;
        } else if (minute >= 45 && minute < 59) {
            retVal = 45L;
        } else if (minute == 59) {
            retVal = 59L;
        }
        else {
            throw new ParameterUnknownValueException(minute);
        }
        return retVal;
    }

    @Annotations.RawSetter(EnumParameters.DUEDATE2DUEDATEDATEMINUTE)
    private void setRawValue(Long value) {
        // The hour arrives snapped by the hour context, so a stored 14:05 sends hour 12 along with
        // the new minute.
        final HexString dateValue = DueDate.calculateDate(simpleRawValues.getDueDate2DueDateType(),
                month.getRawValue(), dayOfMonth.getRawValue(),
                dayOfWeek.getRawValue(), hour.getRawValue(),  /*minute*/value);
        this.ramData.setDueDate2DueDateDate(dateValue);
    }

    @Annotations.ParameterGetter(EnumParameters.DUEDATE2DUEDATEDATEMINUTE)
    public final ISingleSelectionParameterValue<Long> getValue(final ISingleSelectionParameterValue<Long> parameterValue) {
        final byte[] automatic = this.ramData.getDueDate2DueDateType().getByteArray();
        // Only the first type byte decides the flag. Codes 0 to 3 allow editing, and an empty
        // array throws before the switch runs.
        switch(automatic[0]) {
            case 0:
            case 1:
            case 2:
            case 3: {
                parameterValue.setActive(true);
                break;
            }
            default:
                parameterValue.setActive(false);
        }
        // The reduced minute is reported as the selection whether the parameter is active or not.
        parameterValue.setSelection(this.getRawValue());
        return parameterValue;
    }

}
