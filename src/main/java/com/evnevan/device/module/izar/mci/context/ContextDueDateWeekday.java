/*
 * Shows the weekday of a weekly due date as a selection. It reads and writes the weekday through
 * DueDateHelper against the RAM DUE_DATE variable, relative to the current date. The parameter is
 * active only while the reading interval is WEEK. Two change handlers keep RAM in step: switching
 * the interval to WEEK sets the weekday counter to 1, and changing the current date re-applies the
 * weekday that was selected before the change.
 */
package com.evnevan.device.module.izar.mci.context;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.rc.pulse.DueDateHelper;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.EnumWeekDay;
import com.evnevan.device.module.izar.mci.Annotations;
import com.evnevan.device.module.izar.mci.EnumParameters;
import com.evnevan.device.module.izar.mci.EnumRamVariables;
import com.evnevan.device.module.izar.mci.IRamData;

import java.util.Arrays;
import java.util.List;

public final class ContextDueDateWeekday {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private DueDateHelper<EnumRamVariables> dueDateHelper;

    @Annotations.ParamInject(EnumParameters.DUE_DATE_WEEKDAY)
    private ISingleSelectionParameterValue<EnumWeekDay> dueDateWeekdayParameter;

    @Annotations.ParamInject(EnumParameters.CURRENT_DATE)
    private IPrimitiveParameterValue currentDateParameter;

    @Annotations.ParamInject(EnumParameters.DUEDATEREADINGINTERVAL)
    private ISingleSelectionParameterValue<EnumDueDateReadingInterval> readingIntervalParameter;

    public ContextDueDateWeekday() {
        super();
    }

    @Annotations.RawGetter(EnumParameters.DUE_DATE_WEEKDAY)
    private EnumWeekDay getRawValue() {
        // The helper derives the weekday from the stored due date relative to the current date, so
        // the current date must be a DatePoint.
        DatePoint now = (DatePoint) currentDateParameter.getValue();
        EnumWeekDay weekDay = dueDateHelper.getWeekDay(ramData,
                EnumRamVariables.DUE_DATE, now);
        return weekDay;
    }

    @Annotations.RawSetter(EnumParameters.DUE_DATE_WEEKDAY)
    public void setRawValue(EnumWeekDay day) {
        // Writes the weekday counter relative to the current date, so the same weekday gives
        // different RAM contents on different dates.
        DatePoint now = (DatePoint) currentDateParameter.getValue();
        dueDateHelper.setWeeklyDayCounter(ramData, EnumRamVariables.DUE_DATE,
                now, day);
    }

    @Annotations.ParameterGetter(EnumParameters.DUE_DATE_WEEKDAY)
    public ISingleSelectionParameterValue<EnumWeekDay> getValue(
            ISingleSelectionParameterValue<EnumWeekDay> param) {

        EnumDueDateReadingInterval interval = this.readingIntervalParameter
                .getSelection();
        // Starts as active and valid. Only WEEK fills in options and a selection, and every other
        // interval just deactivates the parameter.
        param.setActive(true);
        param.setValid(true);
        if (interval == EnumDueDateReadingInterval.WEEK) {
            List<EnumWeekDay> days = Arrays.asList(EnumWeekDay.values());
            // Every EnumWeekDay constant is offered. These are appended to the possible values
            // without clearing the list first.
            param.getPossibleValues().addAll(days);
            EnumWeekDay selected = getRawValue();
            param.setSelection(selected);
        } else {
            param.setActive(false);
        }
        return param;
    }

    /**
     * React to changes to parameter {@code DUEDATEREADINGINTERVAL}.
     */
    @Annotations.ParameterChange(parameters = EnumParameters.DUEDATEREADINGINTERVAL, value = EnumParameters.DUE_DATE_WEEKDAY)
    public void intervalChanged() {
        // Runs when DUEDATEREADINGINTERVAL changes. On entering WEEK, the counter is written with
        // the integer form of setWeeklyDayCounter, passing 1 instead of an EnumWeekDay. Other
        // intervals leave RAM unchanged.
        if (readingIntervalParameter.getSelection() == EnumDueDateReadingInterval.WEEK) {
            DatePoint now = (DatePoint) currentDateParameter.getValue();
            dueDateHelper.setWeeklyDayCounter(this.ramData,
                    EnumRamVariables.DUE_DATE, now, 1);
        }
    }

    /**
     * React to changes made to the current date.
     */
    @Annotations.ParameterChange(parameters = EnumParameters.CURRENT_DATE, value = EnumParameters.DUE_DATE_WEEKDAY)
    public void currentDateChanged() {
        if (readingIntervalParameter.getSelection() == EnumDueDateReadingInterval.WEEK) {
            // The old selection is read from the parameter before RAM is rewritten, so the earlier
            // weekday is re-applied against the new current date.
            EnumWeekDay old = dueDateWeekdayParameter.getSelection();
            DatePoint now = (DatePoint) currentDateParameter.getValue();
            dueDateHelper.setWeeklyDayCounter(this.ramData,
                    EnumRamVariables.DUE_DATE, now, old);
        }
    }

}
