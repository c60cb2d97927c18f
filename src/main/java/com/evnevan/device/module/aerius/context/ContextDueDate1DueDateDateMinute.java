/*
 * Exposes the minute of the first due date as a selectable parameter that reads and rewrites the
 * date kept in RAM data. The raw getter decodes the stored date and snaps its minute to one of 0,
 * 15, 30, 45 or 59. The raw setter rebuilds the whole date from the due-date type, the new minute
 * and the current raw values of the injected month, day-of-month, day-of-week and hour contexts,
 * then writes it back. The parameter getter sets the active flag from the type code, then sets the
 * selection from the raw getter.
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

public final class ContextDueDate1DueDateDateMinute {

    /**
     * The sibling contexts of the same due date are read by the setter so that changing the minute
     * carries the other four fields along.
     */
    @Annotations.DeviceInject
    private ContextDueDate1DueDateDateDayOfMonth dayOfMonth;

    @Annotations.DeviceInject
    private ContextDueDate1DueDateDateDayOfWeek dayOfWeek;

    @Annotations.DeviceInject
    private ContextDueDate1DueDateDateHour hour;

    @Annotations.DeviceInject
    private ContextDueDate1DueDateDateMonth month;

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    @Annotations.RawGetter(EnumParameters.DUEDATE1DUEDATEDATEMINUTE)
    public Long getRawValue() {
        Long retVal = null;
       final DateTimePoint dateTime = this.ramData.getDueDate1DueDateDate().getTypeF(false);
        int minute = dateTime.getTime().getMinute();
        // Minutes snap down to quarter-hour steps, with 59 kept apart: 7 gives 0, 37 gives 30, 58
        // gives 45 and 59 gives 59. A minute below 0 or above 59 throws.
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

    @Annotations.RawSetter(EnumParameters.DUEDATE1DUEDATEDATEMINUTE)
    private void setRawValue(Long value) {
        // Each sibling getter decodes the date still stored, so their values are gathered before
        // the new date overwrites it below.
        final HexString dateValue = DueDate.calculateDate(simpleRawValues.getDueDate1DueDateType(),
                month.getRawValue(), dayOfMonth.getRawValue(),
                dayOfWeek.getRawValue(), hour.getRawValue(),  /*minute*/value);
        this.ramData.setDueDate1DueDateDate(dateValue);
    }

    @Annotations.ParameterGetter(EnumParameters.DUEDATE1DUEDATEDATEMINUTE)
    public final ISingleSelectionParameterValue<Long> getValue(final ISingleSelectionParameterValue<Long> parameterValue) {
        final byte[] automatic = this.ramData.getDueDate1DueDateType().getByteArray();
        // Only the first byte of the type is checked. Codes 0 to 3 make the minute editable and
        // any other code leaves it inactive. An empty byte array throws here before either branch.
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
        // The selection is filled even when the parameter is inactive, so a stored minute outside
        // 0 to 59 makes this call throw as well.
        parameterValue.setSelection(this.getRawValue());
        return parameterValue;
    }

}
