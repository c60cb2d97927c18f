/*
 * Exposes the month of due date 3 as a selectable parameter. getRawValue decodes the stored date
 * and maps month numbers 1 to 12 onto EnumMonth. setRawValue rebuilds the stored date through
 * DueDate.calculateDate from the new month and the day of month, weekday, hour and minute read
 * from the sibling contexts. getValue makes the month selectable only when the first due-date type
 * byte is 0.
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

public final class ContextDueDate3DueDateDateMonth{

    /** Inject current ram data*/
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Provides the due-date type used when writing; getValue reads the type from ramData.
     */
    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    /**
     * The four sibling contexts supply the remaining date fields on write; each reads them from
     * the same stored due date 3.
     */
    @Annotations.DeviceInject
    private ContextDueDate3DueDateDateHour hour;

    @Annotations.DeviceInject
    private ContextDueDate3DueDateDateMinute minute;

    @Annotations.DeviceInject
    private ContextDueDate3DueDateDateDayOfMonth dayOfMonth;

    @Annotations.DeviceInject
    private ContextDueDate3DueDateDateDayOfWeek dayOfWeek;

    @Annotations.RawGetter(EnumParameters.DUEDATE3DUEDATEDATEMONTH)
    public EnumMonth getRawValue(){
        //Value al JJ MM AA
        final DateTimePoint dueDate =ramData.getDueDate3DueDateDate().getTypeF(false);


        // Only 1 to 12 map to a month. For example, 3 gives MARCH, while 0 or 13 reaches the
        // default branch and throws ParameterUnknownValueException with that number.
        final int month =dueDate.getDate().getMonth();

        switch (month){
            case 1:
                return EnumMonth.JANUARY;
            case 2:
                return EnumMonth.FEBRUARY;
            case 3:
                return EnumMonth.MARCH;
            case 4:
                return EnumMonth.APRIL;
            case 5:
                return EnumMonth.MAY;
            case 6:
                return EnumMonth.JUNE;
            case 7:
                return EnumMonth.JULY;
            case 8:
                return EnumMonth.AUGUST;
            case 9:
                return EnumMonth.SEPTEMBER;
            case 10:
                return EnumMonth.OCTOBER;
            case 11:
                return EnumMonth.NOVEMBER;
            case 12:
                return EnumMonth.DECEMBER;
            default:
                throw new ParameterUnknownValueException(new Object[] { month });
        }

    }

    @Annotations.RawSetter(EnumParameters.DUEDATE3DUEDATEDATEMONTH)
    private void setRawValue(final EnumMonth value){
        // The sibling reads return bucketed values, so every other field is written back in its
        // rounded form. For example, day 15 goes back as MIDDLE and minute 44 goes back as 30. If
        // any read throws, the stored date is not changed.
        final HexString hexValue = DueDate.calculateDate(this.simpleRawValues.getDueDate3DueDateType(), value, this.dayOfMonth.getRawValue(), this.dayOfWeek.getRawValue(), this.hour.getRawValue(), minute.getRawValue());
        this.ramData.setDueDate3DueDateDate(hexValue);
    }


    /**
     * Configuration: due date 3, month
     *
     */
    @Annotations.ParameterGetter(EnumParameters.DUEDATE3DUEDATEDATEMONTH)
    public final ISingleSelectionParameterValue<EnumMonth> getValue(final ISingleSelectionParameterValue<EnumMonth> parametervalue){
        // Type 0 clears the list and offers all twelve months. Any other type only marks the
        // parameter inactive.
        final byte type = this.ramData.getDueDate3DueDateType().getByteArray()[0];
        if (type == 0x00){
            parametervalue.setActive(true);
            parametervalue.getPossibleValues().clear();
            parametervalue.getPossibleValues().addAll(Arrays.asList(EnumMonth.values()));
        } else {
            parametervalue.setActive(false);
        }

        // The current month is selected even when inactive, so an unmappable stored month makes
        // the getter throw.
        parametervalue.setSelection(getRawValue());
        return parametervalue;
    };


}
