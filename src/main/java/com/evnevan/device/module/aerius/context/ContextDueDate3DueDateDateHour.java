/*
 * Exposes the hour of due date 3, rounded down to one of the values 0, 6, 12, 18 or 23. The getter
 * buckets the stored hour. The setter combines the given hour with the month, day of month,
 * weekday and minute read from the sibling contexts and writes the result of DueDate.calculateDate
 * back as the stored date. getValue sets only activity and selection; it supplies no list of
 * possible values.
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

public final class ContextDueDate3DueDateDateHour{

    /** Inject current ram data*/
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    @Annotations.DeviceInject
    private ContextDueDate3DueDateDateMinute minute;


    @Annotations.DeviceInject
    private ContextDueDate3DueDateDateMonth month;

    @Annotations.DeviceInject
    private ContextDueDate3DueDateDateDayOfMonth dayOfMonth;

    
    @Annotations.DeviceInject
    private ContextDueDate3DueDateDateDayOfWeek dayOfWeek;

    @Annotations.RawGetter(EnumParameters.DUEDATE3DUEDATEDATEHOUR)
    public Long getRawValue(){

        //Value al JJ MM AA
        final DateTimePoint dueDate =this.ramData.getDueDate3DueDateDate().getTypeF(false);


        // Hours are rounded down to the start of a six-hour block, except that 23 keeps its own
        // value. For example, 5 gives 0, 14 gives 12, 22 gives 18 and 23 gives 23. A negative hour
        // or one above 23 throws ParameterUnknownValueException.
        final int hour=dueDate.getTime().getHour();

        final Long valueDate;
        if  (hour>=0 && hour<6){
            valueDate = (long) 0;
        }else if ((hour>=6) && hour<12){
            valueDate = (long) 6;
        }else if((hour>=12) && (hour<18)){
            valueDate = (long) 12;
        } else if((hour>=18) && (hour<23)){
            valueDate = (long) 18;
        } else if (hour==23){
            valueDate = (long) 23;
        } else  {
            throw new ParameterUnknownValueException(new Object[] { hour });

        }

        return valueDate;
    }

    @Annotations.RawSetter(EnumParameters.DUEDATE3DUEDATEDATEHOUR)
    private void setRawValue(final Long value){
        // The value is passed to DueDate.calculateDate without any check here, so it is not
        // limited to the five bucket values. The other four fields come from the siblings' current
        // reads.
        final HexString hexValue = DueDate.calculateDate(this.simpleRawValues.getDueDate3DueDateType(), this.month.getRawValue(), this.dayOfMonth.getRawValue(), this.dayOfWeek.getRawValue(), value, minute.getRawValue());
        this.ramData.setDueDate3DueDateDate(hexValue);
    }


    /**
     * Configuration: due date 3, hour
     *
     */
    @Annotations.ParameterGetter(EnumParameters.DUEDATE3DUEDATEDATEHOUR)
    public final ISingleSelectionParameterValue<Long> getValue(final ISingleSelectionParameterValue<Long> parametervalue){
        // Due-date types 0 to 3 activate the hour; any other first type byte leaves it inactive.
        final byte type = this.ramData.getDueDate3DueDateType().getByteArray()[0];
        if ( (type == 0x00) || (type == 0x01) || (type == 0x02) || (type == 0x03)){
            parametervalue.setActive(true);

        } else {
            parametervalue.setActive(false);
        }
        // Reading the selection can throw for an out-of-range stored hour, even when the parameter
        // is inactive.
        parametervalue.setSelection(getRawValue());
        return parametervalue;
    };


}
