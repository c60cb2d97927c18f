/*
 * Supplies display loop 3's contents parameter to the shared logic in
 * AbstractContextDisplayLoopContents. It has the same hand-off structure as the other
 * loop-contents classes. The difference is that its selectable records depend on device RAM. HWOUS
 * decides whether IN0_PULSEWEIGHT is offered, and WASSER together with GLYKOLDK0 decide whether
 * GLYCOL_CODE is offered. The list is built on first use and cached, so ramData must already be
 * injected by then.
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
 * The Class ContextDisplayLoop3Contents.
 */
public final class ContextDisplayLoop3Contents extends AbstractContextDisplayLoopContents<EnumRamVariables> {

    /**
     * Injected by annotation and read directly in getPossibleValues, so it must be set before that
     * method's first call.
     */
    @Annotations.DeviceInject private IRamData ramData;

    @Annotations.ParamInject(EnumParameters.DISPLAY_LOOP_3) private IPrimitiveParameterValue loopActive;

    /**
     * Returned by getLoopid; it matches the 3 in the DISPLAY_LOOP_3 parameters bound here.
     */
    private final static int LOOP_ID = 3;
    /**
     * Null until first built; once set, later RAM changes no longer affect it.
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

    @Annotations.RawGetter(EnumParameters.DISPLAY_LOOP_3_CONTENTS)
    private List<SelectableDataRecord> getRawValue() {
        return super.getRawValueIntern();
    }

    @Annotations.RawSetter(EnumParameters.DISPLAY_LOOP_3_CONTENTS)
    private void setRawValue(final List <SelectableDataRecord> value) {
        super.setRawValueIntern(value);
    }

    @Annotations.ParameterGetter(EnumParameters.DISPLAY_LOOP_3_CONTENTS)
    public IMultiSelectionParameterValue<SelectableDataRecord> getValue(final IMultiSelectionParameterValue<SelectableDataRecord> parameterValue) {
        return super.getValueIntern(parameterValue);
    }

    /** {@inheritDoc} */
    @Override
    protected List<SelectableDataRecord> getPossibleValues() {
        // The three RAM flags are read only here, on the first call. A later change to HWOUS,
        // WASSER or GLYKOLDK0 does not change this instance's list.
        if (possiblevalues == null){
            // When true, IN0_PULSEWEIGHT is left out of the list.
            final boolean sharky = ramData.getHWOUS().getTypeD(false) ;
            // True only when WASSER is clear and GLYKOLDK0 is non-zero. If WASSER is set,
            // GLYKOLDK0 does not matter.
            final boolean glycol = !ramData.getWASSER().getTypeD(false) && ramData.getGLYKOLDK0().getTypeC(false).intValue() != 0 ;

            possiblevalues = new ArrayList<SelectableDataRecord>();
            possiblevalues.add(DisplayContentsEnumeration.CURRENT_DATE.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.SECONDARY_ADDRESS.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.PRIMARY_ADDRESS_1.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.PRIMARY_ADDRESS_2.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.LOCATION.getDataRecord());

            // GLYCOL_CODE, when present, sits right after LOCATION. Example: HWOUS set and WASSER
            // set give 21 entries. HWOUS clear, WASSER clear and GLYKOLDK0 non-zero give 23.
            if(glycol){
                possiblevalues.add(DisplayContentsEnumeration.GLYCOL_CODE.getDataRecord());
            }

            possiblevalues.add(DisplayContentsEnumeration.MODUL_PORT_1.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.MODUL_PORT_2.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.LD_ERR.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.UHF_STATUS.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.ON_OPERATING_DAYS.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.SOFTWARE_VERSION.getDataRecord());
            // IN0_PULSEWEIGHT, when present, sits between SOFTWARE_VERSION and
            // BATTERY_CHANGE_DATE.
            if(!sharky) {
                possiblevalues.add(DisplayContentsEnumeration.IN0_PULSEWEIGHT.getDataRecord());
            }
            possiblevalues.add(DisplayContentsEnumeration.BATTERY_CHANGE_DATE.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.FLOW_RATE.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.POWER.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.BOTH_TEMPERATURES.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.DIFFERENCE_TEMPERATURE.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.TFA_TRAV.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.TRA_TRAV.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.MONTH_MAX_FLOW.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.MONTH_MAX_POWER.getDataRecord());
            possiblevalues.add(DisplayContentsEnumeration.MONTH_VALUES_INTEGRATION_TIME.getDataRecord());

        }
        // A copy is returned, so callers cannot alter the cached list.
        return new ArrayList<SelectableDataRecord>(possiblevalues);
    }

    @Override
    protected boolean isLoopActive() {
        // The parameter must hold a non-null Boolean, or the cast or the unboxing throws.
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
        // Fixed at false, so the base class treats loop 3 as not in R4 mode.
        return false;
    }
}
