/*
 * Translates the history log 0 mode byte EEH0MODE in device RAM to and from a fixed set of
 * SelectableTimeInterval constants. The raw getter decodes the byte through an ordered chain of
 * mask and equality tests. The raw setter writes one fixed byte per constant, matched by identity.
 * The parameter getter offers six intervals and selects the decoded one, even though the minute
 * and hour intervals can be decoded but are not among those choices.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

public final class ContextHistoryLog0Mode {

    private static final int          BYTE           = -1;

    private static final SelectableTimeInterval<Integer> MINUTES        = new SelectableTimeInterval<>("X", Units.MINUTE, BYTE);
    private static final SelectableTimeInterval<Integer> HOURS          = new SelectableTimeInterval<>("X", Units.HOUR, BYTE);
    private static final SelectableTimeInterval<Integer> DAY            = new SelectableTimeInterval<>(1, Units.DAY);
    private static final SelectableTimeInterval<Integer> WEEK           = new SelectableTimeInterval<>(1, Units.WEEK);
    private static final SelectableTimeInterval<Integer> MONTH_TWICE    = new SelectableTimeInterval<>("TWICE", "A", "MONTH");
    private static final SelectableTimeInterval<Integer> MONTH          = new SelectableTimeInterval<>(1, AdvUnits.MONTH);
    private static final SelectableTimeInterval<Integer> YEAR_DUE_DATE_1 = new SelectableTimeInterval<>("YEAR", "WITH", "DUE", "DATE", "1");
    private static final SelectableTimeInterval<Integer> YEAR_DUE_DATE_2 = new SelectableTimeInterval<>("YEAR", "WITH", "DUE", "DATE", "2");

    @Annotations.DeviceInject
    private IRamData                  ramData;
    @Annotations.DeviceInject
    private IDeviceModel              deviceModel;
    @Annotations.DeviceInject
    private ISharkyVariant     variant;

    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_0_MODE)
    public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(
            final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> logMode) {
        // The list is cleared and refilled in a fixed order on every call, so repeated calls never
        // accumulate entries.
        logMode.getPossibleValues().clear();
        logMode.getPossibleValues().add(DAY);
        logMode.getPossibleValues().add(WEEK);
        logMode.getPossibleValues().add(MONTH_TWICE);
        logMode.getPossibleValues().add(MONTH);
        logMode.getPossibleValues().add(YEAR_DUE_DATE_1);
        logMode.getPossibleValues().add(YEAR_DUE_DATE_2);

        // set the selected value
        logMode.setSelection(getRawValue());

        return logMode;
    }

    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_0_MODE)
    private SelectableTimeInterval<Integer> getRawValue() {
        final int temp = ramData.getEEH0MODE().getTypeC(false).intValue();
        SelectableTimeInterval<Integer> value = null;
        // The tests run in order and the first match wins, so a byte matching several tests takes
        // the earliest one. For example, 0x04 & 0x03 = 0 gives MINUTES, and 0x1D & 0x0F = 0x0D
        // gives HOURS. The byte 0x05 fails both of those and matches & 0x1F = 0x05 for WEEK.
        if ((temp & 0x03) == 0) {
            value = MINUTES;
        } else if ((temp & 0x0F) == 0x0D) {
            value = HOURS;
        } else if (temp == 0x03) {
            value = DAY;
        } else if ((temp & 0x1F) == 0x05) {
            value = WEEK;
        } else if (temp == 0xF7) {
            value = MONTH_TWICE;
        } else if ((temp & 0x07) == 0x01) {
            value = MONTH;
        } else if (temp == 0xBF) {
            value = YEAR_DUE_DATE_1;
        } else if (temp == 0xFF) {
            value = YEAR_DUE_DATE_2;
        } else {
            // Any byte that matches no test aborts the read and passes the raw value on to the
            // exception.
            throw new ParameterUnknownValueException(temp);
        }
        return value;
    }

    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_0_MODE)
    private void setRawValue(final SelectableTimeInterval<Integer> interval) {
        // Constants are compared by identity, so only the static instances of this class match,
        // and an equal but distinct object falls through to the exception. Each byte written here
        // decodes back to the same constant in getRawValue.
        if (interval == MINUTES) {
            ramData.setEEH0MODE(new HexString(new int[] { 0x04 }));
        } else if (interval == HOURS) {
            ramData.setEEH0MODE(new HexString(new int[] { 0x1D }));
        } else if (interval == DAY) {
            ramData.setEEH0MODE(new HexString(new int[] { 0x03 }));
        } else if (interval == WEEK) {
            ramData.setEEH0MODE(new HexString(new int[] { 0x05 }));
        } else if (interval == MONTH_TWICE) {
            ramData.setEEH0MODE(new HexString(new byte[] { (byte) 0xF7 }));
        } else if (interval == MONTH) {
            ramData.setEEH0MODE(new HexString(new byte[] { (byte) 0xF9 }));
        } else if (interval == YEAR_DUE_DATE_1) {
            ramData.setEEH0MODE(new HexString(new byte[] { (byte) 0xBF }));
        } else if (interval == YEAR_DUE_DATE_2) {
            ramData.setEEH0MODE(new HexString(new byte[] { (byte) 0xFF }));
        } else {
            throw new ParameterUnknownValueException(interval);
        }
    }

}
