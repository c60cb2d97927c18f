/*
 * Exposes the weekday of the due date, and only while the due-date interval is WEEK and enhanced
 * due-date frame mode is off. The getter decodes the stored due date as a type G date and maps it
 * to a weekday. The setter moves forward from the date captured when the context was created until
 * it reaches the chosen weekday, then writes that date back into the due-date register.
 */
package com.evnevan.device.module.izar.rc.pulse.g4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.EnumWeekDay;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations;
import com.evnevan.device.module.izar.rc.pulse.g4.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.g4.IRamData;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public final class ContextDueDateWeekday {

    @Annotations.DeviceInject
    private IRamData ramData;
    @Annotations.ParamInject(EnumParameters.ENHANCED_DUE_DATE_FRAME_MODE)
    private ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> paramEnhancedDueDate;
    /**
     * This date is captured once, in the default time zone, when the instance is built, so
     * setRawValue searches forward from that date and not from the moment of the call.
     */
    private final DatePoint calendar = DateTimePoint.now(TimeZone.getDefault()).getDate();

    @Annotations.ParameterGetter(EnumParameters.DUE_DATE_WEEKDAY)
    public ISingleSelectionParameterValue<EnumWeekDay> getValue(ISingleSelectionParameterValue<EnumWeekDay> parameterValue) {
        boolean enhancedDueDateActive = paramEnhancedDueDate != null
                && paramEnhancedDueDate.isActive()
                && paramEnhancedDueDate.getSelection() != ContextEnhancedDueDateFrameMode.OFF;
        byte intervalByte = ramData.getDueDateSCUnit().getByteArray()[0];
        EnumDueDateReadingInterval interval = EnumDueDateReadingInterval.find(intervalByte);

        // The value is marked valid in both branches, but possible values and a selection are
        // filled in only when the weekday is enabled.
        parameterValue.setValid(true);
        // For example, a unit byte that decodes to MONTH hides the weekday, even while enhanced
        // mode is off.
        if (enhancedDueDateActive || interval != EnumDueDateReadingInterval.WEEK) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setActive(true);
            List<EnumWeekDay> possibleValues = parameterValue.getPossibleValues();
            possibleValues.addAll(Arrays.asList(EnumWeekDay.values()));
            parameterValue.setSelection(getRawValue());
        }

        return parameterValue;
    }

    @Annotations.RawGetter(EnumParameters.DUE_DATE_WEEKDAY)
    public EnumWeekDay getRawValue() {
        HexString hexDueDate = ramData.getDueDate();
        // The same false flag is passed to setTypeG in setRawValue, so the read and the write use
        // one encoding.
        DatePoint date = hexDueDate.getTypeG(false);

        return EnumWeekDay.getWeekDayFromDate(date);
    }

    @Annotations.RawSetter(EnumParameters.DUE_DATE_WEEKDAY)
    public void setRawValue(EnumWeekDay weekDay) {
        DatePoint newValue;
        Calendar tempCalendar = calendar.toCalendar();

        int javaweekday = weekDay.getCalendarDay();
        // The loop advances one day per pass until the weekday matches. Starting on a Wednesday
        // with Monday chosen, it takes five steps, and if the start date already matches, it takes
        // none.
        while (javaweekday != tempCalendar.get(Calendar.DAY_OF_WEEK)) {
            tempCalendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        newValue = new DatePoint(tempCalendar);
        HexString dueDate = ramData.getDueDate();
        // Only the date encoded in the existing due-date register is replaced, and the register is
        // then stored back.
        dueDate.setTypeG(newValue, false);
        ramData.setDueDate(dueDate);
    }
}
