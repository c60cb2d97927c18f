/*
 * Exposes the weekday of the second due date as a single-selection parameter that reads and
 * rewrites the date in RAM data. The raw getter decodes the stored date and lets EnumWeekDay
 * derive the weekday from its date part. The raw setter rebuilds the date from the due-date type,
 * the chosen weekday and the current raw values of the injected month, day-of-month, hour and
 * minute contexts, then stores it. The parameter getter lists every weekday only for one type
 * code.
 */
package com.evnevan.device.module.aerius.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.aerius.Annotations;
import com.evnevan.device.module.aerius.EnumParameters;
import com.evnevan.device.module.aerius.IRamData;
import com.evnevan.device.module.aerius.SimpleRawValues;
import com.evnevan.device.module.aerius.utils.DueDate;
import com.evnevan.device.module.common.types.EnumWeekDay;

import java.util.Arrays;

public final class ContextDueDate2DueDateDateDayOfWeek {

    @Annotations.DeviceInject
    private ContextDueDate2DueDateDateDayOfMonth dayOfMonth;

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

    @Annotations.RawGetter(EnumParameters.DUEDATE2DUEDATEDATEDAYOFWEEK)
    public EnumWeekDay getRawValue() {
        EnumWeekDay retVal = null;
        final DateTimePoint dateTime = this.ramData.getDueDate2DueDateDate().getTypeF(false);
        // Unlike its sibling contexts, this getter does no range check of its own. Any invalid
        // date is handled, or not, inside EnumWeekDay's conversion.
        retVal = EnumWeekDay.getWeekDayFromDate(dateTime.getDate());
        return retVal;
    }

    @Annotations.RawSetter(EnumParameters.DUEDATE2DUEDATEDATEDAYOFWEEK)
    private void setRawValue(EnumWeekDay value) {
        // The setter recomposes all five fields, so the day-of-month band and the snapped hour and
        // minute read from the old date go into the new one.
        final HexString dateValue = DueDate.calculateDate(simpleRawValues.getDueDate2DueDateType(),
                month.getRawValue(), dayOfMonth.getRawValue(),
                /*week day*/  value, hour.getRawValue(),
                minute.getRawValue());
        this.ramData.setDueDate2DueDateDate(dateValue);
    }

    @Annotations.ParameterGetter(EnumParameters.DUEDATE2DUEDATEDATEDAYOFWEEK)
    public final ISingleSelectionParameterValue<EnumWeekDay> getValue(final ISingleSelectionParameterValue<EnumWeekDay> parameterValue) {
        final byte[] automatic = this.ramData.getDueDate2DueDateType().getByteArray();
        // Only type code 2 makes the weekday editable, whereas the day-of-month context of this
        // due date is editable for codes 0 and 1.
        switch(automatic[0]) {
            case 2: {
                parameterValue.setActive(true);
                parameterValue.getPossibleValues().clear();
                parameterValue.getPossibleValues().addAll(Arrays.asList(EnumWeekDay.values()));

                break;
            }
            default:
                parameterValue.setActive(false);
        }
        // The selection comes from the stored date whether or not the parameter is active.
        parameterValue.setSelection(this.getRawValue());
        return parameterValue;
    }

}
