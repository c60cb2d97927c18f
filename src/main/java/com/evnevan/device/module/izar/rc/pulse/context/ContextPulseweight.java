/*
 * Exposes the pulse weight parameter backed by device RAM. The raw getter decodes the value
 * through the injected calculator. The raw setter encodes a number together with the unit
 * currently selected in the pulse weight unit parameter. The parameter getter fills the list of
 * offered values, which depends on whether the calculator reports external mode and, if not, on
 * the RAM VIF type-C value.
 */
package com.evnevan.device.module.izar.rc.pulse.context;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.izar.rc.pulse.Annotations;
import com.evnevan.device.module.izar.rc.pulse.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.EnumRamVariables;
import com.evnevan.device.module.izar.rc.pulse.IRamData;

import java.util.ArrayList;
import java.util.List;

public final class ContextPulseweight
{

    @Annotations.DeviceInject
    private VtCalculator<EnumRamVariables> vtCalculator;

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.ParamInject(EnumParameters.PULSEWEIGHT_UNIT)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> paramPulseweightUnit;

    @Annotations.ParameterGetter(EnumParameters.PULSEWEIGHT)
    public ISingleSelectionParameterValue<DmNumber> getValue(ISingleSelectionParameterValue<DmNumber> parameterValue)
    {
        parameterValue.setValid(true);
        DmNumber value = getRawValue();

        List<DmNumber> possibleValues = new ArrayList<DmNumber>();
        if (vtCalculator.isExternal())
        {
            possibleValues.addAll(vtCalculator.getExternalPulseCombinations());
        }
        else
        {
            int vif = ramData.getVIF().getTypeC().intValue();
            if (vif == 0x16 || vif == 0x17)
            {
                possibleValues.addAll(vtCalculator.getCubicMeterPulseCombination());
            }
            else
            {
                possibleValues.addAll(vtCalculator.getLiterPulseCombinations());
            }
        }

        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().addAll(possibleValues);
        // The stored value is inserted at index 0 when no combination matches it, so setSelection
        // always finds it in the list. For example, a RAM value outside the litre list still
        // appears, as the first entry.
        if (!possibleValues.contains(value))
        {
            parameterValue.getPossibleValues().add(0, value);
        }
        parameterValue.setSelection(value);
        return parameterValue;
    }


    @Annotations.RawGetter(EnumParameters.PULSEWEIGHT)
    public DmNumber getRawValue()
    {
        return vtCalculator.getPulseweightFromRam().getElt1();
    }

    @Annotations.RawSetter(EnumParameters.PULSEWEIGHT)
    public void setRawValue(DmNumber value)
    {

        // This relies on the injected unit parameter's current selection. A unit change goes
        // through the unit context's setter, which re-encodes the pulse weight itself.
        HexString pulseData = vtCalculator.getRamFromPulseweight(value, paramPulseweightUnit.getSelection());
        vtCalculator.setToRam(pulseData);

    }

}
