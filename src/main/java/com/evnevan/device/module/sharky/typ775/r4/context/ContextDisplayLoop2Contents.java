/*
 * Converts the display loop 2 contents between a list of selectable data records and the RAM
 * display tables. All table handling is delegated to the inherited setRawValueIntern and
 * getValueIntern, which work through the RAM variable getters at the end of the class. The offered
 * entries are accounting-date records, plus input 1 and input 2 entries unless the variant is 774.
 * The loop counts as active only while the NOLOOP2 flag is clear.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.evnevan.device.module.common.sharky.AbstractContextDisplayLoopContents;
import com.evnevan.device.module.common.sharky.DisplayContentsEnumeration;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.EnumRamVariables;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameter setter/getter for parameter display loop 2 contents
 *
 */
public final class ContextDisplayLoop2Contents extends
         AbstractContextDisplayLoopContents<EnumRamVariables> {

    /**
     * Returned by getLoopid, so that the base class edits the loop 2 part of the tables.
     */
    private static final int LOOP_ID = 2;

    /**
     * Built on the first call and then reused. A variant check made then is not repeated later.
     */
    private List<SelectableDataRecord> possiblevalues;

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private ISharkyVariant variant;

    /**
     * {@inheritDoc}
     */
    @Override
    public IRamData getRamData() {
        return ramData;
    }

    @Override
    public int getLoopid() {
        return LOOP_ID;
    }

    @Override
    protected List<SelectableDataRecord> getPossibleValues() {
        if (possiblevalues == null)
        {
            // Unlike loop 1, the records are added directly, without an intermediate enumeration
            // list.
            possiblevalues = new ArrayList<>();

            possiblevalues.add(DisplayContentsEnumeration.ACC_DATE_1.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.ACC_DATE_1_NEXT.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.ACC_DATE_1_PREV.getDataRecord());

            possiblevalues.add(DisplayContentsEnumeration.ACC_DATE_2.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.ACC_DATE_2_NEXT.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.ACC_DATE_2_PREV.getDataRecord());

            // Only variants other than 774 get the eight IN_1 and IN_2 entries. Unlike the meter's
            // own accounting-date entries, these have no NEXT form.
            if (!variant.isSharky774()) {
                possiblevalues.add(DisplayContentsEnumeration.IN_1_ACC_DATE_1.getDataRecord());
                possiblevalues.add(DisplayContentsEnumeration.IN_1_ACC_DATE_1_PREV.getDataRecord());
                possiblevalues.add(DisplayContentsEnumeration.IN_1_ACC_DATE_2.getDataRecord());
                possiblevalues.add(DisplayContentsEnumeration.IN_1_ACC_DATE_2_PREV.getDataRecord());

                possiblevalues.add(DisplayContentsEnumeration.IN_2_ACC_DATE_1.getDataRecord());
                possiblevalues.add(DisplayContentsEnumeration.IN_2_ACC_DATE_1_PREV.getDataRecord());
                possiblevalues.add(DisplayContentsEnumeration.IN_2_ACC_DATE_2.getDataRecord());
                possiblevalues.add(DisplayContentsEnumeration.IN_2_ACC_DATE_2_PREV.getDataRecord());
            }
        }

        // A copy is returned, so callers cannot change the cached list.
        return new ArrayList<>(possiblevalues);
    }

    @Override
    protected boolean isLoopActive() {

        // NOLOOP2 is the same flag that ContextDisplayLoop2 inverts for its on/off parameter, so
        // both classes agree on when loop 2 is active.
        final Boolean nooloop = ramData.getNOLOOP2().getTypeD(false);

        return !nooloop;
    }

    @Annotations.RawSetter(EnumParameters.DISPLAY_LOOP_2_CONTENTS)
    private void setRawValue(
            final List<SelectableDataRecord> list) {

        final List<SelectableDataRecord> newvalues = list;

        // Unlike loop 1, no first-entry or DISPT0MAX rule is applied here. The list goes to the
        // inherited handling unchanged.
        super.setRawValueIntern(newvalues);
    }

    @Annotations.ParameterGetter(EnumParameters.DISPLAY_LOOP_2_CONTENTS)
    public IMultiSelectionParameterValue<SelectableDataRecord> getValue(
            final IMultiSelectionParameterValue<SelectableDataRecord> value) {
        final IMultiSelectionParameterValue<SelectableDataRecord> parameterValue = value;
        // Delegates entirely to the inherited reading logic.
        return super.getValueIntern(parameterValue);
    }

    @Override
    protected EnumRamVariables getDisptabVariable() {
        // These mappings are identical to loop 1's, so both loops read and write the same shared
        // DISPTAB and pointer variables.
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
        // Fixes R4 table handling for the inherited logic, as in loop 1.
        return true;
    }

}
