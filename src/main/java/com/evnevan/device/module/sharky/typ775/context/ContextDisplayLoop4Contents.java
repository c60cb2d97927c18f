/*
 * Supplies display loop 4's contents parameter to the shared logic in
 * AbstractContextDisplayLoopContents. The annotated raw and parameter accessors only hand off to
 * the base class. The other overrides give it the loop id, the active flag, the RAM table
 * variables and the selectable records. Here those records are the pulse counters and the output
 * configurations, a fixed list with no RAM-dependent entries.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.sharky.AbstractContextDisplayLoopContents;
import com.evnevan.device.module.common.sharky.DisplayContentsEnumeration;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.EnumRamVariables;
import com.evnevan.device.module.sharky.typ775.IRamData;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class ContextDisplayLoop4Contents.
 */
public final class ContextDisplayLoop4Contents extends AbstractContextDisplayLoopContents<EnumRamVariables> {

    /**
     * Injected by annotation; the base class reaches it through getRamData.
     */
    @Annotations.DeviceInject private IRamData ramData;

    /**
     * On/off parameter of loop 4, unboxed by isLoopActive.
     */
    @Annotations.ParamInject(EnumParameters.DISPLAY_LOOP_4) private IPrimitiveParameterValue loopActive;

    /**
     * Returned by getLoopid; it matches the 4 in the DISPLAY_LOOP_4 parameters bound here.
     */
    private final static int LOOP_ID = 4;
    /**
     * Cache filled on the first getPossibleValues call.
     */
    private List<SelectableDataRecord> possiblevalues;

    @Override
    public IRamData getRamData() {
        return this.ramData;
    }

    public IPrimitiveParameterValue getLoopActive() {
        return loopActive;
    }

    @Override
    public int getLoopid() {
        return LOOP_ID;
    }

    /**
     * Private and reached only through the RawGetter annotation; the decoding lives in the base
     * class.
     */
    @Annotations.RawGetter(EnumParameters.DISPLAY_LOOP_4_CONTENTS)
    private List<SelectableDataRecord> getRawValue() {
        return super.getRawValueIntern();
    }

    @Annotations.RawSetter(EnumParameters.DISPLAY_LOOP_4_CONTENTS)
    private void setRawValue(final List <SelectableDataRecord> value) {
        super.setRawValueIntern(value);
    }

    @Annotations.ParameterGetter(EnumParameters.DISPLAY_LOOP_4_CONTENTS)
    public IMultiSelectionParameterValue<SelectableDataRecord> getValue(final IMultiSelectionParameterValue<SelectableDataRecord> parameterValue) {
        return super.getValueIntern(parameterValue);
    }

    /** {@inheritDoc} */
    @Override
    protected List<SelectableDataRecord> getPossibleValues() {
        // Built once. Each pulse counter is followed by its PPI entry, then come OUT1, OUT2 and
        // OUT4 configuration, seven entries in all.
        if (possiblevalues == null){
            possiblevalues = new ArrayList<SelectableDataRecord>();
            possiblevalues.add(DisplayContentsEnumeration.PULSE_COUNTER_1.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.PULSE_COUNTER_1_PPI.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.PULSE_COUNTER_2.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.PULSE_COUNTER_2_PPI.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.OUT1_CONFIGURATION.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.OUT2_CONFIGURATION.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.OUT4_CONFIGURATION.getDataRecord());
        }
        // A copy is returned, so callers' edits never reach the cache.
        return new ArrayList<SelectableDataRecord>(possiblevalues);
    }

    @Override
    protected boolean isLoopActive() {
        // A non-Boolean or null parameter value makes this throw.
        return (Boolean)loopActive.getValue();
    }

    @Override
    protected EnumRamVariables getDisptabVariable() {
        return EnumRamVariables.DISPTAB;
    }

    @Override
    protected EnumRamVariables getLooptabs1Variable() {
        return EnumRamVariables.LOOPTABS1;
    }

    @Override
    protected EnumRamVariables getLooptabs2Variable() {
        return EnumRamVariables.LOOPTABS2;
    }

    @Override
    protected EnumRamVariables getLooptabs3Variable() {
        return EnumRamVariables.LOOPTABS3;
    }

    @Override
    protected EnumRamVariables getLooptabs4Variable() {
        return EnumRamVariables.LOOPTABS4;
    }

    @Override
    protected EnumRamVariables getLooptabs5Variable() {
        return EnumRamVariables.LOOPTABS5;
    }

    @Override
    protected EnumRamVariables getLooptabs6Variable() {
        return EnumRamVariables.LOOPTABS6;
    }

    @Override
    protected EnumRamVariables getLooptabe6Variable() {
        return EnumRamVariables.LOOPTABE6;
    }

    @Override
    protected EnumRamVariables getVmtVariable() {
        return EnumRamVariables.VMT;
    }

    @Override
    protected EnumRamVariables getHwousVariable() {
        return EnumRamVariables.HWOUS;
    }

    @Override
    protected EnumRamVariables getDispt0maxVariable() {
        return EnumRamVariables.DISPT0MAX;
    }

    @Override
    protected boolean isR4Mode() {
        // Fixed at false for loop 4 as well.
        return false;
    }

}
