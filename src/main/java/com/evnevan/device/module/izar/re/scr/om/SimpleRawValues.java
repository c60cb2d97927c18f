package com.evnevan.device.module.izar.re.scr.om;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.evnevan.device.module.common.CiFieldDescriptor;
import com.evnevan.device.module.common.scr.SCRReadingInterval;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.SelectableTimeInterval;

public class SimpleRawValues {

    /*
     * ================================= Members =========================================
     */

    @Annotations.DeviceInject
    private IRamData ramData;

    /*
     * ============================ Raw GETTER (Locals) ===================================
     */

    @Annotations.RawGetter(EnumParameters.METER_READING_INTERVAL)
    public final SelectableTimeInterval<HexString> getMeterReadingInterval() {

        // Obtain the bytes from ram
        final HexString comperiod = ramData.getComPeriod();

        // Find the corresponding reading interval
        final SCRReadingInterval readinginterval = SCRReadingInterval.getFromBytesMSB(comperiod);

        // Check if found
        if (readinginterval == null) {
            // The exception carries the raw COM period bytes, so the unmatched value is visible.
            throw new ParameterUnknownValueException(comperiod);
        }

        // Return the label
        return readinginterval.getLabel();
    }

    @Annotations.RawGetter(EnumParameters.DUE_DATE_READING_INTERVAL)
    public final EnumDueDateReadingInterval getDueDateReadingInterval() {
        // Verify the ciField
        if (ramData.getCiField().getByteCount() != 1) {
            // The CI field must be exactly one byte. Any other length is rejected before the first
            // byte is read.
            throw new ParameterUnknownValueException();
        }

        // Obtain the Byte
        final byte value = ramData.getCiField().getByteArray()[0];

        // Get the ciFieldDescriptor for the bytevalue
        final CiFieldDescriptor civalue = CiFieldDescriptor.getByByte(value);

        // Return the reading interval
        return civalue.getReadingInterval();
    }

    @Annotations.RawGetter(EnumParameters.METER_COUNT)
    public final Long getMeterCount() {
        // The parameter's unit is taken separately from the VIF register in SimpleParameterValues.
        return ramData.getValueA().getTypeB(false);
    }

    @Annotations.RawGetter(EnumParameters.METER_SERIAL_NUMBER)
    public final HexString getMeterSerialNumber() {
        return ramData.getIdentNr();
    }

    /**
     * The date is decoded from the RAM value as type G.
     */
    @Annotations.RawGetter(EnumParameters.CURRENT_DATE)
    public final DatePoint getCurrentDate() {
        // Simple return date from ram.
        // This corresponds to the date in the SCR
        return ramData.getCurrentDate().getTypeG(false);
    }

    @Annotations.RawGetter(EnumParameters.CURRENT_TIME)
    public TimePoint getCurrentTime() {

        // Get elements from the ram
        final int hour = ramData.getCurrentTimeHour().getTypeC(false).intValue();
        // Hour, minute and second sit in three separate registers and are read one after another,
        // not as one unit.
        final int minute = ramData.getCurrentTimeMin().getTypeC(false).intValue();
        final int second = ramData.getCurrentTimeSec().getTypeC(false).intValue();

        // Build and return
        return new TimePoint(hour, minute, second);
    }

    /*
     * ============================ Raw SETTER (Locals) ===================================
     */

    @Annotations.RawSetter(EnumParameters.METER_READING_INTERVAL)
    public final void setMeterReadingInterval(final SelectableTimeInterval<HexString> interval) {

        // Get the corresponding enumeration
        final SCRReadingInterval readinginterval = SCRReadingInterval.getFromLabel(interval);

        // An unknown label is rejected before anything is written, so the COM period stays
        // unchanged.
        if (readinginterval == null) {
            throw new ParameterUnknownValueException(interval);
        }

        // Set the new value to the RAM
        ramData.setComPeriod(readinginterval.getBytes());

    }

    @Annotations.RawSetter(EnumParameters.DUE_DATE_READING_INTERVAL)
    public final void setDueDateReadingInterval(final EnumDueDateReadingInterval interval) {

        // Get the corresponding GWF cifield
        final CiFieldDescriptor civalue = CiFieldDescriptor.getByReadingInterval(interval, true);

        // Check that it is one of the GWF descriptors
        if (civalue != CiFieldDescriptor.GWF_MONTHLY && civalue != CiFieldDescriptor.GWF_WEEKLY
                && civalue != CiFieldDescriptor.GWF_YEARLY) {
            // Only the three GWF descriptors are accepted. The check runs before any write, so
            // rejected input leaves both the CI field and control2 untouched.
            throw new ParameterUnknownValueException(civalue);
        }

        // Get masks for control2
        byte user2 = this.ramData.getControl2().getByteArray()[0];
        // Bits 4 and 5 of control2 are cleared first and every other bit is kept.
        byte olduser2 = (byte) (user2 & ~0x00000030);
        // The interval is encoded in bits 4 and 5 of control2: yearly 01, monthly 10, weekly 11.
        // For example, control2 0xF3 is cleared to 0xC3, and monthly then gives 0xE3.
        if (civalue == CiFieldDescriptor.GWF_YEARLY) {
            user2 = (byte) (olduser2 | (1 << 4));
        }
        else if (civalue == CiFieldDescriptor.GWF_MONTHLY) {
            user2 = (byte) (olduser2 | (2 << 4));
        }
        else if (civalue == CiFieldDescriptor.GWF_WEEKLY) {
            user2 = (byte) (olduser2 | (3 << 4));
        }

        // Set the new ci field now
        ramData.setCiField(new HexString(new byte[] { civalue.getByteValue() }));
        // Update above modifications
        ramData.setControl2(new HexString(new byte[] { user2 }));
    }

    /**
     * setTypeG changes the HexString obtained from RAM, and the result is then passed back through
     * setCurrentDate, so the RAM setter always runs.
     */
    @Annotations.RawSetter(EnumParameters.CURRENT_DATE)
    public void setCurrentDate(final DatePoint point) {

        // Obtain the HexString of the current date
        final HexString hexvalue = ramData.getCurrentDate();
        // Set date data
        hexvalue.setTypeG(point, false);

        // Assign to ram
        ramData.setCurrentDate(hexvalue);

    }

    @Annotations.RawSetter(EnumParameters.CURRENT_TIME)
    public void setCurrentTime(final TimePoint point) {

        // Obtain the hex strings for hour, minute and second of current time
        final HexString hour = ramData.getCurrentTimeHour();
        // All three registers are fetched before any of them is changed.
        final HexString minute = ramData.getCurrentTimeMin();
        final HexString second = ramData.getCurrentTimeSec();

        // Set time data
        hour.setTypeC(Long.valueOf(point.getHour()), false);
        minute.setTypeC(Long.valueOf(point.getMinute()), false);
        second.setTypeC(Long.valueOf(point.getSecond()), false);

        // Set them to ram
        ramData.setCurrentTimeHour(hour);
        // The three registers are written in separate calls: hour, then minute, then second.
        ramData.setCurrentTimeMin(minute);
        ramData.setCurrentTimeSec(second);

    }
}
