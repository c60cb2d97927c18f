/*
 * Exposes the day of the month of the second due date as a choice among three bands, backed by the
 * date held in RAM data. The raw getter decodes the stored date and maps its day to FIRST, MIDDLE
 * or LAST. The raw setter passes the chosen band, the due-date type and the current raw values of
 * the injected month, day-of-week, hour and minute contexts to DueDate.calculateDate, then stores
 * the resulting date. The parameter getter offers the three bands for two type codes and always
 * reports the current band as the selection.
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
import com.evnevan.device.module.common.types.EnumDayOfMonth;

public final class ContextDueDate2DueDateDateDayOfMonth {

    /**
     * These contexts read the same stored date, so each setter in the group rebuilds it from all
     * five fields.
     */
    @Annotations.DeviceInject
    private ContextDueDate2DueDateDateDayOfWeek dayOfWeek;

    @Annotations.DeviceInject
    private ContextDueDate2DueDateDateHour hour;

    @Annotations.DeviceInject
    private ContextDueDate2DueDateDateMinute minute;

    @Annotations.DeviceInject
    private ContextDueDate2DueDateDateMonth month;

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    @Annotations.RawGetter(EnumParameters.DUEDATE2DUEDATEDATEDAYOFMONTH)
     public EnumDayOfMonth getRawValue() {
        EnumDayOfMonth retVal = null;
        final DateTimePoint dateTime = this.ramData.getDueDate2DueDateDate().getTypeF(false);
        int day = dateTime.getDate().getDay();
        // Days fall into three bands: 0 to 9 is FIRST, 10 to 19 is MIDDLE and 20 to 31 is LAST, so
        // 15 gives MIDDLE and 31 gives LAST. A negative day or a day above 31 throws.
        if (day >= 0 && day < 10) {
            retVal = EnumDayOfMonth.FIRST;
        } else if (day >= 10 && day < 20) {
            retVal = EnumDayOfMonth.MIDDLE;
        } else if (day >= 20 && day <= 31) {
            retVal = EnumDayOfMonth.LAST;
        } else {
            throw new ParameterUnknownValueException(day);
        }
        return retVal;
    }

    @Annotations.RawSetter(EnumParameters.DUEDATE2DUEDATEDATEDAYOFMONTH)
    private void setRawValue(EnumDayOfMonth value) {
        // The sibling values are read from the date still stored, before the new one replaces it.
        final HexString dateValue = DueDate.calculateDate(simpleRawValues.getDueDate2DueDateType(),
                month.getRawValue(), /*day of month*/value,
                dayOfWeek.getRawValue(), hour.getRawValue(),
                minute.getRawValue());
        this.ramData.setDueDate2DueDateDate(dateValue);
    }

    @Annotations.ParameterGetter(EnumParameters.DUEDATE2DUEDATEDATEDAYOFMONTH)
    public final ISingleSelectionParameterValue<EnumDayOfMonth> getValue(final ISingleSelectionParameterValue<EnumDayOfMonth> parameterValue) {
        final byte[] automatic = this.ramData.getDueDate2DueDateType().getByteArray();
        // Type codes 0 and 1 make the band editable. Any other first byte leaves it inactive with
        // the caller's possible values untouched.
        switch(automatic[0]) {
            case 0:
            case 1: {
                parameterValue.setActive(true);
                // The list is cleared and refilled in the fixed order FIRST, MIDDLE, LAST, so
                // repeated calls do not duplicate entries.
                parameterValue.getPossibleValues().clear();
                parameterValue.getPossibleValues().add(EnumDayOfMonth.FIRST);
                parameterValue.getPossibleValues().add(EnumDayOfMonth.MIDDLE);
                parameterValue.getPossibleValues().add(EnumDayOfMonth.LAST);
                break;
            }
            default:
                parameterValue.setActive(false);
        }
        // The current band is reported even when the parameter is inactive, and a day outside 0 to
        // 31 throws here.
        parameterValue.setSelection(this.getRawValue());
        return parameterValue;
    }

}
