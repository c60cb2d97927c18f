/*
 * Validates a proposed due date against the device's current date and, for some radio module types
 * and firmware, against a day-of-month limit. checkDate returns null when the date is acceptable
 * and an error message otherwise. The class holds no state and is used through its single
 * INSTANCE.
 */
package com.evnevan.device.module.izar.rc.pulse.util;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.izar.rc.pulse.SimpleRawValues;

public final class DueDateUtil {

    public static final DueDateUtil INSTANCE = new DueDateUtil();

    private static final int END_OF_MONTH = 28;

    private DueDateUtil() {
        // NOP
    }

    /**
     * Returns the current date held in the raw values, with no adjustment.
     */
    public DatePoint getCurrentCalendar(final SimpleRawValues rawValues) {

        final DatePoint currentDate = rawValues.getCurrentDate();
        return currentDate;
    }

    public EnumParameterErrorMessage checkDate(final SimpleRawValues rawValues,
            final DatePoint newDate,
            final IDeviceRuntimeData<?, ?> deviceRuntimeData) {
        final DatePoint currentCalendar = getCurrentCalendar(rawValues);
        final long newDateTimeInMillis = newDate.getTimeInMillis();
        final long currentDateTimeInMillis = currentCalendar.getTimeInMillis();
        // The comparison is in milliseconds, so a new date equal to the current instant passes.
        if (newDateTimeInMillis < currentDateTimeInMillis) {
            return EnumParameterErrorMessage.VALUE_DUE_DATE_BEFORE_CURRENT_DATE;
        }

        final int day = newDate.getDay();
        // Days up to 28 pass for every device. For example, day 30 is rejected for module type
        // 0x81 with firmware 18, but accepted with firmware 19 or when either runtime value is
        // null.
        if (day > END_OF_MONTH) {

            final Integer deviceRadioModuleType = deviceRuntimeData.getDeviceRadioModuleType();
            final Integer deviceFirmwareVersionMain = deviceRuntimeData.getDeviceFirmwareVersionMain();
            // Days after the 28th are rejected for these radio module types on older firmware
            if (deviceRadioModuleType != null && (deviceRadioModuleType == 0x80 || deviceRadioModuleType == 0x81)
                    && deviceFirmwareVersionMain != null && deviceFirmwareVersionMain < 19) {
                return EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
            }
        }

        return null;
    }
}
