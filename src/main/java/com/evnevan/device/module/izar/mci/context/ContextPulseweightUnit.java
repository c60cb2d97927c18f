/*
 * Shows the pulse-weight unit as a selection and writes a unit change back to RAM together with a
 * pulse weight re-checked for that unit. The options depend on isExternal: the calculator's unit
 * list when it is true, otherwise only LITRE and CUBIC. The unit is the second element of the RAM
 * pulse-weight pair whose first element ContextPulseweight shows.
 */
package com.evnevan.device.module.izar.mci.context;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.izar.mci.Annotations;
import com.evnevan.device.module.izar.mci.EnumParameters;
import com.evnevan.device.module.izar.mci.EnumRamVariables;

/**
 * Regard the pulseweight unit for pulseweight.
 */
public final class ContextPulseweightUnit {

    @Annotations.DeviceInject
    private VtCalculator<EnumRamVariables> vtCalculator;

    @Annotations.ParamInject(EnumParameters.PULSEWEIGHT)
    private ISingleSelectionParameterValue<DmNumber> paramPulseweight;

    public ContextPulseweightUnit() {
        super();
    }

    @Annotations.ParameterGetter(EnumParameters.PULSEWEIGHT_UNIT)
    public ISingleSelectionParameterValue<SelectableDimensionUnit> getValue(
            ISingleSelectionParameterValue<SelectableDimensionUnit> singleSelectionParameterValue) {

        // Cleared before filling, so each call rebuilds the options. The selection is then taken
        // from RAM and is not checked against them.
        singleSelectionParameterValue.getPossibleValues().clear();
        if (this.vtCalculator.isExternal()) {

            singleSelectionParameterValue.getPossibleValues().addAll(
                    this.vtCalculator.getUnitPossibleValues());
        } else {
            singleSelectionParameterValue.getPossibleValues().add(
                    VtCalculator.LITRE);
            singleSelectionParameterValue.getPossibleValues().add(
                    VtCalculator.CUBIC);
        }

        singleSelectionParameterValue.setSelection(getRawValue());
        return singleSelectionParameterValue;
    }

    @Annotations.RawGetter(EnumParameters.PULSEWEIGHT_UNIT)
    public SelectableDimensionUnit getRawValue() {
        return this.vtCalculator.getPulseweightFromRam().getElt2();
    }

    @Annotations.RawSetter(EnumParameters.PULSEWEIGHT_UNIT)
    public void setRawValue(SelectableDimensionUnit unit) {

        // The weight currently selected in PULSEWEIGHT is passed through checkPulseweight with the
        // new unit before encoding. Weight and unit then go to RAM together in one hex string.
        DmNumber pulse = this.vtCalculator.checkPulseweight(
                paramPulseweight.getSelection(), unit);
        HexString data = this.vtCalculator
                .getRamFromPulseweight(pulse, unit);

        this.vtCalculator.setToRam(data); // ram-update
    }
}
