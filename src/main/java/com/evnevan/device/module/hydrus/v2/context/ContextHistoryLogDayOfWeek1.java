/*
 * Converts the weekday choice for the first history log to and from the log 0 interval code, where
 * codes 4 through 10 stand for Sunday through Saturday. getValue activates the parameter only for
 * codes in that range, and setRawValue writes a zero byte followed by the code. The two static
 * mappings and POSSIBLE_VALUES are public, and the second log's context reuses them, so changing
 * them affects both logs.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumWeekDay;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.IRamData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContextHistoryLogDayOfWeek1 {

    /**
     * Set once in the static block and wrapped as unmodifiable; callers copy it into their own
     * lists and cannot change it.
     */
    public static final List<EnumWeekDay> POSSIBLE_VALUES;

    @Annotations.DeviceInject
    private IRamData ramData;


    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG__DAY_OF_WEEK_1)
    public ISingleSelectionParameterValue<EnumWeekDay> getValue(ISingleSelectionParameterValue<EnumWeekDay> value) {
        int intervalId = ramData.getVirtualLog0Interval().getTypeC(false).intValue();
        // Example: code 6 activates the parameter and selects TUESDAY, while code 2 deactivates it
        // and leaves earlier lists untouched.
        if ((intervalId >= 4) && (intervalId <= 10)) {
            value.setActive(true);
            value.getPossibleValues().clear();
            value.getPossibleValues().addAll(POSSIBLE_VALUES);
            value.setSelection(parseIntervalToWeekDay(intervalId));
        } else {
            value.setActive(false);
        }
        return value;
    }

    @Annotations.RawSetter(EnumParameters.HISTORY_LOG__DAY_OF_WEEK_1)
    public void setRawValue(EnumWeekDay value) {
        // This overwrites the whole interval. Choosing FRIDAY stores {0x00, 9} and replaces a
        // monthly code.
        ramData.setVirtualLog0Interval(new HexString(new int[]{0x00, parseWeekDayToInterval(value)}));
    }

    /**
     * Maps the interval ids 4 to 10 to the week days Sunday to Saturday.
     */
    public static EnumWeekDay parseIntervalToWeekDay(int intervalId) {
        EnumWeekDay value;
        switch (intervalId) {
            case 4:
                value = EnumWeekDay.SUNDAY;
                break;
            case 5:
                value = EnumWeekDay.MONDAY;
                break;
            case 6:
                value = EnumWeekDay.TUESDAY;
                break;
            case 7:
                value = EnumWeekDay.WEDNESDAY;
                break;
            case 8:
                value = EnumWeekDay.THURSDAY;
                break;
            case 9:
                value = EnumWeekDay.FRIDAY;
                break;
            case 10:
                value = EnumWeekDay.SATURDAY;
                break;
            default:
                // Reached only by codes outside 4 to 10; getValue checks that range before
                // calling.
                throw new ParameterUnknownValueException(intervalId);
        }
        return value;
    }

    /**
     * Maps the week days Sunday to Saturday to the interval ids 4 to 10.
     */
    public static int parseWeekDayToInterval(EnumWeekDay day) {
        int intervalId;
        // A null day throws NullPointerException at the switch before any case is tried.
        switch (day) {
            case SUNDAY:
                intervalId = 4;
                break;
            case MONDAY:
                intervalId = 5;
                break;
            case TUESDAY:
                intervalId = 6;
                break;
            case WEDNESDAY:
                intervalId = 7;
                break;
            case THURSDAY:
                intervalId = 8;
                break;
            case FRIDAY:
                intervalId = 9;
                break;
            case SATURDAY:
                intervalId = 10;
                break;
            default:
                throw new ParameterUnknownValueException(day);
        }
        return intervalId;
    }

    static {
        // The list runs Monday first and Sunday last for display, which differs from the code
        // order that starts with Sunday at 4.
        List<EnumWeekDay> values = new ArrayList<EnumWeekDay>();
        values.add(EnumWeekDay.MONDAY);
        values.add(EnumWeekDay.TUESDAY);
        values.add(EnumWeekDay.WEDNESDAY);
        values.add(EnumWeekDay.THURSDAY);
        values.add(EnumWeekDay.FRIDAY);
        values.add(EnumWeekDay.SATURDAY);
        values.add(EnumWeekDay.SUNDAY);
        POSSIBLE_VALUES = Collections.unmodifiableList(values);
    }
}
