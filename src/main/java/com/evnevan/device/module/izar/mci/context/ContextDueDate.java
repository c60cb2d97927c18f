/*
 * Maps the DUE_DATE parameter onto the RAM due-date field, with behaviour that depends on the
 * selected reading interval. getValue derives the shown date for each interval: the current date
 * for DAY, a DueDateHelper date for WEEK, the date stored in RAM for MONTH, and an inactive fixed
 * date for any other interval. validateValue and setRawValue handle writes, and setRawValue
 * encodes the date into the RAM hex string. changeEvent re-derives the due date for DAY and MONTH
 * and stores it, so for those intervals RAM follows the current date.
 */
package com.evnevan.device.module.izar.mci.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.rc.pulse.DueDateHelper;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.izar.mci.Annotations;
import com.evnevan.device.module.izar.mci.EnumParameters;
import com.evnevan.device.module.izar.mci.EnumRamVariables;
import com.evnevan.device.module.izar.mci.IRamData;

import java.util.Calendar;

public final class ContextDueDate {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private DueDateHelper<EnumRamVariables> dueDateHelper;

    @Annotations.ParamInject(EnumParameters.DUEDATEREADINGINTERVAL)
    private ISingleSelectionParameterValue<EnumDueDateReadingInterval> paramDueDateReadingInterval;

    @Annotations.ParamInject(EnumParameters.CURRENT_DATE)
    private IPrimitiveParameterValue currentDateParam;

    @Annotations.ParamInject(EnumParameters.DUE_DATE)
    private IPrimitiveParameterValue dueDateParam;

    public ContextDueDate() {
        super();
    }

    @Annotations.RawGetter(EnumParameters.DUE_DATE)
    private DatePoint getRawValue() {
        return null;
    }

    /**
     * Rejects a due date earlier than the current date, but only under the YEAR or MONTH interval.
     * A null result means no error, so equal dates pass and every other interval always passes.
     */
    @Annotations.RawValidator(EnumParameters.DUE_DATE)
    public EnumParameterErrorMessage validateValue(DatePoint p) {
        EnumDueDateReadingInterval interval = this.paramDueDateReadingInterval
                .getSelection();
        if (interval == EnumDueDateReadingInterval.YEAR
                || interval == EnumDueDateReadingInterval.MONTH) {
            // CURRENT_DATE must hold a DatePoint here, because the value is cast without a check.
            DatePoint currentDate = (DatePoint) currentDateParam.getValue();
            long dueDateMillis = p.getTimeInMillis();
            long current = currentDate.getTimeInMillis();
            if (dueDateMillis < current) {
                return EnumParameterErrorMessage.VALUE_DUE_DATE_BEFORE_CURRENT_DATE;
            }
        }
        return null;
    }

    @Annotations.RawSetter(EnumParameters.DUE_DATE)
    public void setRawValue(DatePoint d) {
        // Takes the existing RAM hex string, overwrites it in type G encoding and stores it back
        // through setDueDate.
        HexString dueDate = ramData.getDueDate();
        dueDate.setTypeG(d, false);
        ramData.setDueDate(dueDate);
    }

    @Annotations.ParameterGetter(EnumParameters.DUE_DATE)
    public IPrimitiveParameterValue getValue(IPrimitiveParameterValue param) {
        EnumDueDateReadingInterval interval = this.paramDueDateReadingInterval
                .getSelection();
        DatePoint d;
        // Starts as valid, active and read-only. Only the MONTH case makes the value editable, and
        // only the default case deactivates it.
        param.setValid(true);
        param.setActive(true);
        param.setReadOnly(true);
        DatePoint currentDate = (DatePoint) this.currentDateParam.getValue();
        // A switch on the enum throws NullPointerException when no interval is selected.
        switch (interval) {
        // Any interval without its own case, such as YEAR, is reported as inactive with a fixed
        // date.
        default:
            param.setActive(false);
            d = new DatePoint(2000, 1, 1);
            break;
        case DAY:
            d = currentDate;
            break;
        case WEEK:
            d = this.dueDateHelper.getWeekDayDueDate(this.ramData,
                    EnumRamVariables.DUE_DATE, currentDate);
            break;
        case MONTH:
            param.setReadOnly(false);
            // In MONTH the date decoded from RAM is shown. The isModified check on the three RAM
            // variables gates the comparison, so an unchanged stored date is not marked invalid.
            d = ramData.getDueDate().getTypeG(false);
            if (this.ramData.isModified(EnumRamVariables.DUE_DATE_SC_VALUE,
                    EnumRamVariables.CURRENT_DATE_VALUE,
                    EnumRamVariables.DUE_DATE)) {
                // a modified due date before the current date is marked invalid
                if (d.getTimeInMillis() < currentDate.getTimeInMillis()) {
                    param.setValid(false);
                    param.setErrorMessage(EnumParameterErrorMessage.VALUE_DUE_DATE_BEFORE_CURRENT_DATE);
                }
            }
            break;
        }
        param.setValue(d);
        return param;
    }

    @Annotations.ParameterChange(EnumParameters.DUE_DATE)
    public void changeEvent() {
        // Only DAY and MONTH rewrite RAM here. WEEK and the other intervals leave the due date as
        // it is.
        if (paramDueDateReadingInterval.getSelection() == EnumDueDateReadingInterval.DAY) {
            DatePoint d = (DatePoint) currentDateParam.getValue();
            setRawValue(d);
        } else if (paramDueDateReadingInterval.getSelection() == EnumDueDateReadingInterval.MONTH) {
            // Keeps the day of month of the due date and moves it into the current year and month
            // at 23:59:59. It then steps forward one month at a time until the date is strictly
            // after now. Example: now is 15 March 10:00 and the due day is 10, giving 10 March
            // 23:59:59, which is not after now, so the result is 10 April 23:59:59. A due day of
            // 20 stays at 20 March.
            DatePoint current = (DatePoint) currentDateParam.getValue();
            Calendar cCal = current.toCalendar();
            long ct = current.getTimeInMillis();
            DatePoint due = (DatePoint) dueDateParam.getValue();
            Calendar c = due.toCalendar();
            c.set(Calendar.YEAR, cCal.get(Calendar.YEAR));
            c.set(Calendar.MONTH, cCal.get(Calendar.MONTH));
            c.set(Calendar.HOUR_OF_DAY, 23);
            c.set(Calendar.MINUTE, 59);
            c.set(Calendar.SECOND, 59);
            while (c.getTimeInMillis() <= ct) {
                c.add(Calendar.MONTH, 1);
            }
            setRawValue(new DatePoint(c));
        }
    }
}
