/*
 * Exposes the weekday of due date 3. The weekday is not read as a stored field; it is computed
 * from the stored date. Setting it rebuilds the whole date through DueDate.calculateDate, with the
 * month, day of month, hour and minute taken from the sibling contexts. The parameter is
 * selectable only when the first due-date type byte is 2.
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

public final class ContextDueDate3DueDateDateDayOfWeek{

    /** Inject current ram data*/
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    @Annotations.DeviceInject
    private ContextDueDate3DueDateDateHour hour;

    @Annotations.DeviceInject
    private ContextDueDate3DueDateDateMonth month;

    @Annotations.DeviceInject
    private ContextDueDate3DueDateDateMinute minute;

    @Annotations.DeviceInject
    private ContextDueDate3DueDateDateDayOfMonth dayOfMonth;


    @Annotations.RawGetter(EnumParameters.DUEDATE3DUEDATEDATEDAYOFWEEK)
    public EnumWeekDay getRawValue(){

        //Value al JJ MM AA
        final DateTimePoint dueDate =this.ramData.getDueDate3DueDateDate().getTypeF(false);

        // The weekday is derived by EnumWeekDay.getWeekDayFromDate from the decoded date, so it
        // follows whatever day, month and year are stored.
        return EnumWeekDay.getWeekDayFromDate(dueDate.getDate());

    }

    @Annotations.RawSetter(EnumParameters.DUEDATE3DUEDATEDATEDAYOFWEEK)
    private void setRawValue(final EnumWeekDay value){
        // The new weekday is combined with the siblings' current raw reads. Those reads may throw
        // ParameterUnknownValueException, and in that case the stored date is left unchanged.
        final HexString hexValue = DueDate.calculateDate(this.simpleRawValues.getDueDate3DueDateType(), this.month.getRawValue(), dayOfMonth.getRawValue(), value, hour.getRawValue(), minute.getRawValue());
        this.ramData.setDueDate3DueDateDate(hexValue);
    }


    /**
     * Configuration: due date 3, day of week
     *
     */
    @Annotations.ParameterGetter(EnumParameters.DUEDATE3DUEDATEDATEDAYOFWEEK)
    public final ISingleSelectionParameterValue<EnumWeekDay> getValue(final ISingleSelectionParameterValue<EnumWeekDay> parametervalue){
        // Only type 2 activates the choice and offers every EnumWeekDay value. Any other type
        // leaves it inactive with its possible-value list untouched.
        final byte type = this.ramData.getDueDate3DueDateType().getByteArray()[0];
        if (type == 0x02){
            parametervalue.setActive(true);
            parametervalue.getPossibleValues().clear();

            parametervalue.getPossibleValues().addAll(Arrays.asList(EnumWeekDay.values()));

        } else {
            parametervalue.setActive(false);
        }

        // The selection is filled in whether or not the parameter is active.
        parametervalue.setSelection(getRawValue());
        return parametervalue;
    };

}
