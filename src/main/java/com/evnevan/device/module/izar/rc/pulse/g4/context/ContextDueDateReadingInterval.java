/*
 * Exposes how often the due date recurs. While enhanced due-date frame mode is off, the getter
 * offers year, month, week and day, and it selects the value decoded from the first byte of the
 * due-date SC unit in RAM. The setter writes the chosen interval's flags into that byte and then
 * makes sure the due-date SC value is 1.
 */
package com.evnevan.device.module.izar.rc.pulse.g4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations;
import com.evnevan.device.module.izar.rc.pulse.g4.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.g4.IRamData;

import java.util.Arrays;
import java.util.List;

public final class ContextDueDateReadingInterval {

    @Annotations.DeviceInject
    private IRamData ramData;
    @Annotations.ParamInject(EnumParameters.ENHANCED_DUE_DATE_FRAME_MODE)
    private ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> paramEnhancedDueDate;

    @Annotations.ParameterGetter(EnumParameters.DUEDATEREADINGINTERVAL)
    public ISingleSelectionParameterValue<EnumDueDateReadingInterval> getValue(
            ISingleSelectionParameterValue<EnumDueDateReadingInterval> parameterValue) {
        boolean enhancedDueDateActive = paramEnhancedDueDate != null
                && paramEnhancedDueDate.isActive()
                && paramEnhancedDueDate.getSelection() != ContextEnhancedDueDateFrameMode.OFF;
        // With enhanced mode on, the method returns before any possible values or a selection are
        // filled in.
        if (enhancedDueDateActive) {
            parameterValue.setActive(false);
            return parameterValue;
        }

        parameterValue.setActive(true);
        List<EnumDueDateReadingInterval> possibleValues = parameterValue.getPossibleValues();
        // The four intervals are appended to whatever list the parameter value already holds, and
        // HOUR, which the frame-mode context uses, is not offered here.
        possibleValues.addAll(Arrays.asList(
                EnumDueDateReadingInterval.YEAR,
                EnumDueDateReadingInterval.MONTH,
                EnumDueDateReadingInterval.WEEK,
                EnumDueDateReadingInterval.DAY));
        parameterValue.setSelection(getRawValue());
        return parameterValue;
    }

    @Annotations.RawGetter(EnumParameters.DUEDATEREADINGINTERVAL)
    public EnumDueDateReadingInterval getRawValue() {
        HexString dueDateSCUnit = ramData.getDueDateSCUnit();

        // Only byte 0 of the unit register carries the interval, so the register must hold at
        // least one byte.
        byte rawValue = dueDateSCUnit.getByteArray()[0];
        return EnumDueDateReadingInterval.find(rawValue);
    }

    @Annotations.RawSetter(EnumParameters.DUEDATEREADINGINTERVAL)
    public void setRawValue(EnumDueDateReadingInterval interval) {
        // The cast keeps only the low eight bits of the interval's flags.
        byte flag = (byte) interval.getFlags();
        HexString hexString = ramData.getDueDateSCUnit();
        hexString.setByteArray(new byte[]{flag});
        ramData.setDueDateSCUnit(hexString);

        // The SC value is written only when its first byte is not 1, so after any call to this
        // setter it reads 1.
        byte rawValue = ramData.getDueDateSCValue().getByteArray()[0];
        if (rawValue != 0x01) {
            ramData.setDueDateSCValue(new HexString(new byte[]{0x01}));
        }
    }
}
