/*
 * Exposes the hour of the second due date as a selectable parameter backed by the date stored in
 * RAM data. The raw getter decodes that date and snaps its hour to one of 0, 6, 12, 18 or 23. The
 * raw setter hands the due-date type, the new hour and the current raw values of the injected
 * month, day-of-month, day-of-week and minute contexts to DueDate.calculateDate, then stores the
 * result. The parameter getter sets the active flag from the type code and always reports the
 * snapped hour.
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

public final class ContextDueDate2DueDateDateHour {

    /**
     * Sibling contexts supply the four fields that the setter keeps while the hour changes.
     */
    @Annotations.DeviceInject
    private ContextDueDate2DueDateDateDayOfMonth dayOfMonth;

    @Annotations.DeviceInject
    private ContextDueDate2DueDateDateDayOfWeek dayOfWeek;

    @Annotations.DeviceInject
    private ContextDueDate2DueDateDateMinute minute;

    @Annotations.DeviceInject
    private ContextDueDate2DueDateDateMonth month;

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    @Annotations.RawGetter(EnumParameters.DUEDATE2DUEDATEDATEHOUR)
    public Long getRawValue() {
        Long retVal = null;
        final DateTimePoint dateTime = this.ramData.getDueDate2DueDateDate().getTypeF(false);
        int hour = dateTime.getTime().getHour();
        // Hours snap down to six-hour steps, with 23 kept apart: 5 gives 0, 14 gives 12, 22 gives
        // 18 and 23 gives 23. An hour below 0 or above 23 throws.
        if (hour >= 0 && hour < 6) {
            retVal = 0L;
        } else if (hour >= 6 && hour < 12) {
            retVal = 6L;
        } else if (hour >= 12 && hour < 18) {
            retVal = 12L;
        } else if (hour >= 18 && hour < 23) {
            retVal = 18L;
        } else if (hour == 23) {
            retVal = 23L;
        }
        else {
            throw new ParameterUnknownValueException(hour);
        }
        return retVal;
    }

    @Annotations.RawSetter(EnumParameters.DUEDATE2DUEDATEDATEHOUR)
    private void setRawValue(Long value) {
        // The minute passed here is already snapped. For a stored time of 10:37, setting hour 12
        // sends minute 30, because the minute context maps 37 to 30.
        final HexString dateValue = DueDate.calculateDate(simpleRawValues.getDueDate2DueDateType(),
                month.getRawValue(), dayOfMonth.getRawValue(),
                dayOfWeek.getRawValue(), /*hour*/value,
                minute.getRawValue());
        this.ramData.setDueDate2DueDateDate(dateValue);
    }

    @Annotations.ParameterGetter(EnumParameters.DUEDATE2DUEDATEDATEHOUR)
    public final ISingleSelectionParameterValue<Long> getValue(final ISingleSelectionParameterValue<Long> parameterValue) {
        final byte[] automatic = this.ramData.getDueDate2DueDateType().getByteArray();
        // Codes 0 to 3 in the first type byte make the hour editable, and any other code leaves it
        // inactive. No list of possible values is filled in here.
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
        // The selection is read even for an inactive parameter, so a stored hour outside 0 to 23
        // throws from this call.
        parameterValue.setSelection(this.getRawValue());
        return parameterValue;
    }

}
