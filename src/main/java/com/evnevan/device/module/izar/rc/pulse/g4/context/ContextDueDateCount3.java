/*
 * Computes the DUE_DATE_COUNT_3 parameter the same way as the count-2 context, but it passes both
 * the first and the second stored profile increments to the due-date helper. The parameter goes
 * inactive when enhanced due-date frame mode is on or onChange has been called, and in that case
 * no RAM is read.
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

public final class ContextDueDateCount3 {

    @Annotations.DeviceInject
    private IRamData ramData;
    @Annotations.DeviceInject
    private DueDateCalculationHelper dueDateHelper;
    @Annotations.ParamInject(EnumParameters.ENHANCED_DUE_DATE_FRAME_MODE)
    private ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> paramEnhancedDueDate;
    /**
     * Once onChange sets this flag it stays set for the life of the instance, so from then on
     * getValue always takes the inactive branch.
     */
    private boolean dependencyChanged = false;

    @Annotations.RawGetter(EnumParameters.DUE_DATE_COUNT_3)
    public Long getRawValue() {

        return null;
    }

    @Annotations.ParameterGetter(EnumParameters.DUE_DATE_COUNT_3)
    public IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue) {
        // This check is identical to the one in the other due-date contexts: any selection other
        // than the shared OFF instance switches this parameter off.
        boolean enhancedDueDateActive = paramEnhancedDueDate != null
                && paramEnhancedDueDate.isActive()
                && paramEnhancedDueDate.getSelection() != ContextEnhancedDueDateFrameMode.OFF;
        if (dependencyChanged || enhancedDueDateActive) {
            parameterValue.setActive(false);
            return parameterValue;
        }

        final HexString lastIncrementHex = ramData.getLatestProfileIncrementValue();
        final HexString profile1increment = ramData.getProfileIncrementValue1();
        final HexString profile2increment = ramData.getProfileIncrementValue2();
        final HexString volumeHex = ramData.getVolume();
        final HexString ecMultiplierHex = ramData.getECMultiplier();

        // The argument order is volume, multiplier, latest increment, then the first and second
        // increments, which adds one more stored step than the count-2 call.
        dueDateHelper.calculateDueDateValue(parameterValue, volumeHex, ecMultiplierHex, lastIncrementHex, profile1increment, profile2increment);
        return parameterValue;
    }

    @Annotations.ParameterChange(EnumParameters.DUE_DATE_COUNT_3)
    public void onChange() {
        dependencyChanged = true;
    }
}
