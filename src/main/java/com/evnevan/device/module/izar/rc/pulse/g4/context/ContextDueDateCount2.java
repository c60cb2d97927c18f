/*
 * Computes the DUE_DATE_COUNT_2 parameter from device RAM. The getter reads the volume, the EC
 * multiplier, the latest profile increment and the first stored profile increment, and hands them
 * to the shared due-date helper, which fills in the supplied parameter value. The parameter is
 * reported inactive instead, without reading RAM, whenever enhanced due-date frame mode is on or
 * onChange has recorded a change to this parameter.
 */
package com.evnevan.device.module.izar.rc.pulse.g4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations;
import com.evnevan.device.module.izar.rc.pulse.g4.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.g4.IRamData;
import com.evnevan.device.module.izar.rc.pulse.g4.util.DueDateCalculationHelper;

public final class ContextDueDateCount2 {

    @Annotations.DeviceInject
    private IRamData ramData;
    @Annotations.DeviceInject
    private DueDateCalculationHelper dueDateHelper;
    @Annotations.ParamInject(EnumParameters.ENHANCED_DUE_DATE_FRAME_MODE)
    private ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> paramEnhancedDueDate;
    /**
     * Only onChange sets this flag, and nothing here clears it, so after the first recorded change
     * every later getValue call returns the parameter inactive.
     */
    private boolean dependencyChanged = false;

    @Annotations.RawGetter(EnumParameters.DUE_DATE_COUNT_2)
    public Long getRawValue() {

        return null;
    }

    @Annotations.ParameterGetter(EnumParameters.DUE_DATE_COUNT_2)
    public IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue) {
        // The selection is compared with OFF by reference, so any other selection, including the
        // ERROR sentinel, counts as active enhanced mode and disables this count.
        boolean enhancedDueDateActive = paramEnhancedDueDate != null
                && paramEnhancedDueDate.isActive()
                && paramEnhancedDueDate.getSelection() != ContextEnhancedDueDateFrameMode.OFF;
        if (dependencyChanged || enhancedDueDateActive) {
            parameterValue.setActive(false);
            return parameterValue;
        }

        final HexString lastIncrementHex = ramData.getLatestProfileIncrementValue();
        final HexString profile1increment = ramData.getProfileIncrementValue1();

        final HexString volumeHex = ramData.getVolume();
        final HexString ecMultiplierHex = ramData.getECMultiplier();

        // The helper receives one stored increment after the latest one, which is one fewer than
        // the count-3 context passes.
        dueDateHelper.calculateDueDateValue(parameterValue, volumeHex, ecMultiplierHex, lastIncrementHex, profile1increment);
        return parameterValue;
    }

    @Annotations.ParameterChange(EnumParameters.DUE_DATE_COUNT_2)
    public void onChange() {
        dependencyChanged = true;
    }

}
