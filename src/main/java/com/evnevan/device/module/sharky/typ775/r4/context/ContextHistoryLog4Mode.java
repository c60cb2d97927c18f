/*
 * Maps the fourth history log's mode byte EEH4MODE to one of eight selectable logging intervals
 * and back. getValue offers the eight constants as options in a fixed order and selects the one
 * decoded by getRawValue. setRawValue writes a fixed byte for each constant, and each of those
 * bytes decodes back to the same constant.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

public final class ContextHistoryLog4Mode
{

    /**
     * Data accessor interface
     */
    @Annotations.DeviceInject private IRamData ramData;

    /** Meta data interface */
    @Annotations.DeviceInject private IDeviceModel deviceModel;

    /**
     * Used as the count argument for MINUTES, HOURS, MONTH_TWICE and both yearly intervals, while
     * DAY, WEEK and MONTH pass 1.
     */
    private static final int BYTE = -1;

    private static final SelectableTimeInterval<Integer> MINUTES =
            new SelectableTimeInterval<>("X", Units.MINUTE, Integer.valueOf(BYTE));

    private static final SelectableTimeInterval<Integer> HOURS =
            new SelectableTimeInterval<>("X", Units.HOUR, Integer.valueOf(BYTE));

    private static final SelectableTimeInterval<Integer> DAY = new SelectableTimeInterval<>(Integer.valueOf(1), Units.DAY);

    private static final SelectableTimeInterval<Integer> WEEK = new SelectableTimeInterval<>(Integer.valueOf(1), Units.WEEK);

    private static final SelectableTimeInterval<Integer> MONTH_TWICE = new SelectableTimeInterval<>(Integer.valueOf(BYTE),
            "TWICE", "A", "MONTH");

    private static final SelectableTimeInterval<Integer> MONTH =
            new SelectableTimeInterval<>(Integer.valueOf(1), AdvUnits.MONTH);

    private static final SelectableTimeInterval<Integer> YEAR_DUE_DATE_1 = new SelectableTimeInterval<>(Integer.valueOf(BYTE),
            "YEAR", "WITH", "DUE", "DATE", "1");

    private static final SelectableTimeInterval<Integer> YEAR_DUE_DATE_2 = new SelectableTimeInterval<>(Integer.valueOf(BYTE),
            "YEAR", "WITH", "DUE", "DATE", "2");

    /**
     * The options are the shared static constants because setRawValue compares by reference. A
     * selection that is an equal but separate object would throw there.
     */
    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_4_MODE)
    public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(
            ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> val)
    {
        val.getPossibleValues().clear();
        val.getPossibleValues().add(MINUTES);
        val.getPossibleValues().add(HOURS);
        val.getPossibleValues().add(DAY);
        val.getPossibleValues().add(WEEK);
        val.getPossibleValues().add(MONTH_TWICE);
        val.getPossibleValues().add(MONTH);
        val.getPossibleValues().add(YEAR_DUE_DATE_1);
        val.getPossibleValues().add(YEAR_DUE_DATE_2);
        // The selection is decoded from the device byte on every call, so an undecodable byte
        // makes this getter throw ParameterUnknownValueException.
        val.setSelection(getRawValue());
        return val;
    }

    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_4_MODE)
    private SelectableTimeInterval<Integer> getRawValue()
    {
        SelectableTimeInterval<Integer> rv;
        int temp = ramData.getEEH4MODE().getTypeC(false).intValue();
        // Tests run in order, from bit masks to exact matches. For example, 0x1D has low bits 01
        // so it is not MINUTES, and 0x1D & 0x0F is 0x0D, giving HOURS. 0xF9 fails every earlier
        // test and 0xF9 & 0x07 is 1, giving MONTH. Any byte whose low two bits are 00 is MINUTES
        // whatever its upper bits, and only 0xBF and 0xFF give the yearly intervals.
        if ((temp & 0x03) == 0x00)
            rv = MINUTES;
        else if ((temp & 0x0F) == 0x0D)
            rv = HOURS;
        else if (temp == 0x03)
            rv = DAY;
        else if ((temp & 0x1F) == 0x05)
            rv = WEEK;
        else if (temp == 0xF7)
            rv = MONTH_TWICE;
        else if ((temp & 0x07) == 0x01)
            rv = MONTH;
        else if (temp == 0xBF)
            rv = YEAR_DUE_DATE_1;
        else if (temp == 0xFF)
            rv = YEAR_DUE_DATE_2;
        else
            throw new ParameterUnknownValueException(temp);
        return rv;
    }

    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_4_MODE)
    private void setRawValue(SelectableTimeInterval<Integer> value)
    {
        // Comparisons use ==, so only this class's own constants are accepted. Each written byte
        // is one that getRawValue maps back to the same constant, e.g. 0x05 for WEEK: its low bits
        // are 01, 0x05 & 0x0F is 5 rather than 0x0D, and it matches 0x05 under mask 0x1F.
        if (value == MINUTES)
            ramData.setEEH4MODE(new HexString(0x04));
        else if (value == HOURS)
            ramData.setEEH4MODE(new HexString(0x1d));
        else if (value == DAY)
            ramData.setEEH4MODE(new HexString(0x03));
        else if (value == WEEK)
            ramData.setEEH4MODE(new HexString(0x05));
        else if (value == (MONTH_TWICE))
            ramData.setEEH4MODE(new HexString((byte) 0xf7));
        else if (value == MONTH)
            ramData.setEEH4MODE(new HexString((byte) 0xf9));
        else if (value == YEAR_DUE_DATE_1)
            ramData.setEEH4MODE(new HexString((byte) 0xbf));
        else if (value == YEAR_DUE_DATE_2)
            ramData.setEEH4MODE(new HexString((byte) 0xff));
        else
            throw new ParameterUnknownValueException(value);

    }
}
