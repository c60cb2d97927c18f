/*
 * Exposes the day of month of due date 3 as one of three coarse choices: FIRST, MIDDLE or LAST.
 * The getter buckets the stored day into one of them. The setter rebuilds the full date through
 * DueDate.calculateDate, combining the chosen bucket with the month, day-of-week, hour and minute
 * read from the sibling contexts. getValue enables the choice only for due-date types 0 and 1.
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

public final class ContextDueDate3DueDateDateDayOfMonth{

    /** Inject current ram data*/
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Source of the due-date type for writing; the getter takes the type from ramData.
     */
    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    @Annotations.DeviceInject
    private ContextDueDate3DueDateDateHour hour;

    @Annotations.DeviceInject
    private ContextDueDate3DueDateDateMinute minute;

    @Annotations.DeviceInject
    private ContextDueDate3DueDateDateMonth month;

    @Annotations.DeviceInject
    private ContextDueDate3DueDateDateDayOfWeek dayOfWeek;

    @Annotations.RawGetter(EnumParameters.DUEDATE3DUEDATEDATEDAYOFMONTH)
    public EnumDayOfMonth getRawValue(){
        //Value al JJ MM AA
        final DateTimePoint dueDate =ramData.getDueDate3DueDateDate().getTypeF(false);


        // Days are bucketed by decade. 0 to 9 gives FIRST, 10 to 19 gives MIDDLE, and 20 to 31
        // gives LAST. For example, 15 gives MIDDLE and 31 gives LAST, while a negative day or 32
        // throws ParameterUnknownValueException.
        final int day=dueDate.getDate().getDay();
        EnumDayOfMonth valueDate = null;
        if  (day>=0 && day<10){
            valueDate = EnumDayOfMonth.FIRST;
        }else if ((day>=10) && day<20){
            valueDate = EnumDayOfMonth.MIDDLE;
        }else if((day>=20) && (day<=31)){
            valueDate = EnumDayOfMonth.LAST;
        } else {
            throw new ParameterUnknownValueException(new Object[] { day });
        }
        return valueDate;
    }

    @Annotations.RawSetter(EnumParameters.DUEDATE3DUEDATEDATEDAYOFMONTH)
    private void setRawValue(final EnumDayOfMonth value){
        // The other fields come from the siblings' current reads of the same stored date, so they
        // round-trip in their own bucketed form. For example, a stored minute of 44 is passed as
        // 30.
        final HexString hexValue = DueDate.calculateDate(this.simpleRawValues.getDueDate3DueDateType(), this.month.getRawValue(), value, dayOfWeek.getRawValue(), hour.getRawValue(), minute.getRawValue());
        this.ramData.setDueDate3DueDateDate(hexValue);
    }


    /**
     * Configuration: due date 3, day of month
     *
     */
    @Annotations.ParameterGetter(EnumParameters.DUEDATE3DUEDATEDATEDAYOFMONTH)
    public final ISingleSelectionParameterValue<EnumDayOfMonth> getValue(final ISingleSelectionParameterValue<EnumDayOfMonth> value){
        // Types 0 and 1 offer exactly the three buckets, after clearing any earlier list. Other
        // types make the parameter inactive without touching the list.
        final byte type = this.ramData.getDueDate3DueDateType().getByteArray()[0];
        if ((type == 0x00) || (type == 0x01)){
            value.setActive(true);
            value.getPossibleValues().clear();
            value.getPossibleValues().add(EnumDayOfMonth.FIRST);
            value.getPossibleValues().add(EnumDayOfMonth.MIDDLE);
            value.getPossibleValues().add(EnumDayOfMonth.LAST);
            
        } else {
            value.setActive(false);
        }

        // The selection is always read, so a stored day outside 0 to 31 makes this getter throw
        // even when the parameter is inactive.
        value.setSelection(getRawValue());
        return value;
    };


}
