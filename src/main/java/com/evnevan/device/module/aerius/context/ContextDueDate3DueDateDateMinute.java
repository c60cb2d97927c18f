/*
 * Exposes the minute of due date 3, rounded down to 0, 15, 30, 45 or 59. The getter buckets the
 * stored minute. The setter passes the given minute to DueDate.calculateDate along with the month,
 * day of month, weekday and hour read from the sibling contexts, and stores the result. getValue
 * activates the parameter for due-date types 0 to 3 and always sets its selection.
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

public final class ContextDueDate3DueDateDateMinute{

    /** Inject current ram data*/
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    @Annotations.DeviceInject
    private ContextDueDate3DueDateDateMonth month;

    @Annotations.DeviceInject
    private ContextDueDate3DueDateDateDayOfMonth dayOfMonth;

    @Annotations.DeviceInject
    private ContextDueDate3DueDateDateDayOfWeek dayOfWeek;

    @Annotations.DeviceInject
    private ContextDueDate3DueDateDateHour hour;

    @Annotations.RawGetter(EnumParameters.DUEDATE3DUEDATEDATEMINUTE)
    public Long getRawValue(){

        //Value al JJ MM AA
        final DateTimePoint dueDate =this.ramData.getDueDate3DueDateDate().getTypeF(false);


        // Minutes are rounded down to a quarter hour, while 59 alone keeps 59. For example, 14
        // gives 0, 44 gives 30 and 58 gives 45. A negative minute or one above 59 throws
        // ParameterUnknownValueException.
        final int minute=dueDate.getTime().getMinute();
        final Long valueDate;
        if  (minute>=0 && minute<15){
            valueDate = (long) 0;
        }else if ((minute>=15) && minute<30){
            valueDate = (long) 15;
        }else if((minute>=30) && (minute<45)){
            valueDate = (long) 30;
        } else if((minute>=45) && (minute<59)){
            valueDate = (long) 45;
        } else if (minute==59){
            valueDate = (long) 59;
        } else  {
            throw new ParameterUnknownValueException(new Object[] { minute });

        }

        return valueDate;
    }

    @Annotations.RawSetter(EnumParameters.DUEDATE3DUEDATEDATEMINUTE)
    private void setRawValue(final Long value){
        // The hour sibling returns its bucketed hour, so writing a minute also writes the hour
        // back in bucketed form. For example, a stored 14:07 is rebuilt from hour 12 and the new
        // minute.
        final HexString hexValue = DueDate.calculateDate(this.simpleRawValues.getDueDate3DueDateType(), this.month.getRawValue(), this.dayOfMonth.getRawValue(), this.dayOfWeek.getRawValue(), this.hour.getRawValue(), value);
        this.ramData.setDueDate3DueDateDate(hexValue);
    }


    /**
     * Configuration: due date 3, minute
     *
     */
    @Annotations.ParameterGetter(EnumParameters.DUEDATE3DUEDATEDATEMINUTE)
    public final ISingleSelectionParameterValue<Long> getValue(final ISingleSelectionParameterValue<Long> parametervalue){
        // This is the same activity rule as the hour context: the first type byte must be 0, 1, 2
        // or 3.
        final byte type = this.ramData.getDueDate3DueDateType().getByteArray()[0];
        if ( (type == 0x00) || (type == 0x01) || (type == 0x02) || (type == 0x03)){
            parametervalue.setActive(true);

        } else {
            parametervalue.setActive(false);
        }
        // The selection is read even when the parameter is inactive, and it can throw in that
        // case.
        parametervalue.setSelection(getRawValue());
        return parametervalue;
    };


}
