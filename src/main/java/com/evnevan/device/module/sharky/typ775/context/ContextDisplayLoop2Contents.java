/*
 * Supplies display loop 2's contents parameter to the shared loop-contents logic in
 * AbstractContextDisplayLoopContents. The raw getter, raw setter and parameter getter are bound to
 * DISPLAY_LOOP_2_CONTENTS by annotation and only hand off to the base class's internal methods.
 * The base class reads this class's state through getRamData, isLoopActive and getPossibleValues.
 * The remaining overrides tell it which RAM variables hold the display tables. The selectable
 * records here are the ACC_DATE_1 and ACC_DATE_2 entries and their IN_1 and IN_2 variants.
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
 * The Class ContextDisplayLoop2Contents.
 */
public final class ContextDisplayLoop2Contents extends AbstractContextDisplayLoopContents<EnumRamVariables> {

    /**
     * Set by the DeviceInject annotation, not by a constructor, so it stays null until injection
     * has run; anything reaching RAM through getRamData needs that first.
     */
    @Annotations.DeviceInject private IRamData ramData;

    /**
     * Holds the on/off parameter of this same loop; isLoopActive unboxes it for the base class.
     */
    @Annotations.ParamInject(EnumParameters.DISPLAY_LOOP_2) private IPrimitiveParameterValue loopActive;

    /**
     * Returned by getLoopid; it must stay equal to the 2 in the DISPLAY_LOOP_2 parameters bound in
     * this class.
     */
    private final static int LOOP_ID = 2;
    /**
     * Null until the first getPossibleValues call builds it, then kept for the life of the
     * instance.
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
     * Private, but still reached through the RawGetter annotation; the list comes entirely from
     * the base class's own decoding.
     */
    @Annotations.RawGetter(EnumParameters.DISPLAY_LOOP_2_CONTENTS)
    private List<SelectableDataRecord> getRawValue() {
        return super.getRawValueIntern();
    }

    /**
     * Also private and reached through its annotation; the base class does all encoding of the
     * chosen records.
     */
    @Annotations.RawSetter(EnumParameters.DISPLAY_LOOP_2_CONTENTS)
    private void setRawValue(final List <SelectableDataRecord> value) {
        super.setRawValueIntern(value);
    }

    /**
     * The base class fills the given parameter value; this method adds nothing of its own.
     */
    @Annotations.ParameterGetter(EnumParameters.DISPLAY_LOOP_2_CONTENTS)
    public IMultiSelectionParameterValue<SelectableDataRecord> getValue(final IMultiSelectionParameterValue<SelectableDataRecord> parameterValue) {
        return super.getValueIntern(parameterValue);
    }

    /** {@inheritDoc} */
    @Override
    protected List<SelectableDataRecord> getPossibleValues() {
        // Built once per instance; later calls skip this block and reuse the cached list.
        if (possiblevalues == null){
            possiblevalues = new ArrayList<SelectableDataRecord>();
            // Add order is the order callers see: six ACC_DATE entries, then four IN_1 and four
            // IN_2 entries, fourteen in all; the IN_ variants have no NEXT entry.
            possiblevalues.add(DisplayContentsEnumeration.ACC_DATE_1.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.ACC_DATE_1_NEXT.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.ACC_DATE_1_PREV.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.ACC_DATE_2.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.ACC_DATE_2_NEXT.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.ACC_DATE_2_PREV.getDataRecord());

            possiblevalues.add(DisplayContentsEnumeration.IN_1_ACC_DATE_1.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.IN_1_ACC_DATE_1_PREV.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.IN_1_ACC_DATE_2.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.IN_1_ACC_DATE_2_PREV.getDataRecord());

            possiblevalues.add(DisplayContentsEnumeration.IN_2_ACC_DATE_1.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.IN_2_ACC_DATE_1_PREV.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.IN_2_ACC_DATE_2.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.IN_2_ACC_DATE_2_PREV.getDataRecord());
        }
        // A copy is returned, so a caller that edits the list leaves the cache intact.
        return new ArrayList<SelectableDataRecord>(possiblevalues);
    }

    @Override
    protected boolean isLoopActive() {
        // The cast needs the parameter to hold a Boolean; any other type throws
        // ClassCastException, and null throws NullPointerException on unboxing.
        return (Boolean)loopActive.getValue();
    }

    /**
     * The RAM variable overrides return the same constants as the other loop-contents classes
     * shown; only the loop id and the parameter ids tell the loops apart.
     */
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

    /**
     * Fixed at false for this loop, so the base class never takes its R4-mode path here.
     */
    @Override
    protected boolean isR4Mode() {
        return false;
    }

}
