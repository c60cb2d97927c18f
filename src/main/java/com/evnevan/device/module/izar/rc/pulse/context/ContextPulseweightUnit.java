/*
 * Exposes the pulse weight unit parameter, which shares one RAM encoding with the pulse weight.
 * The raw getter reads the unit half of the decoded pair. The setter re-encodes the currently
 * selected pulse weight with the new unit. The offered units depend on external mode and on
 * whether the meter manufacturer equals ContextSPDEMode.SAP. A RAM-change hook forces a volume
 * unit when that manufacturer is set.
 */
package com.evnevan.device.module.izar.rc.pulse.context;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.izar.rc.pulse.Annotations;
import com.evnevan.device.module.izar.rc.pulse.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.EnumRamVariables;
import com.evnevan.device.module.izar.rc.pulse.IRamData;

public final class ContextPulseweightUnit
{
    @Annotations.DeviceInject
    private VtCalculator<EnumRamVariables> vtCalculator;

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.ParamInject(EnumParameters.PULSEWEIGHT)
    private ISingleSelectionParameterValue<DmNumber> paramPulseweight;

    @Annotations.ParameterGetter(EnumParameters.PULSEWEIGHT_UNIT)
    public ISingleSelectionParameterValue<SelectableDimensionUnit> getValue(
            ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue)
    {
        // The list is cleared first so repeated calls don't accumulate entries. Outside external
        // mode only LITRE and CUBIC are offered, whatever the manufacturer.
        parameterValue.getPossibleValues().clear();
        if (vtCalculator.isExternal())
        {
            if (ramData.getMeterManufacturer().equals(ContextSPDEMode.SAP))
            {
                parameterValue.getPossibleValues().addAll(vtCalculator.getUnitPossibleValuesVolume());
            }
            else
            {
                parameterValue.getPossibleValues().addAll(vtCalculator.getUnitPossibleValues());
            }
        }
        else
        {
            parameterValue.getPossibleValues().add(VtCalculator.LITRE);
            parameterValue.getPossibleValues().add(VtCalculator.CUBIC);
        }
        parameterValue.setSelection(getRawValue());
        return parameterValue;
    }

    @Annotations.RawGetter(EnumParameters.PULSEWEIGHT_UNIT)
    public SelectableDimensionUnit getRawValue()
    {
        return vtCalculator.getPulseweightFromRam().getElt2();
    }

    @Annotations.RawSetter(EnumParameters.PULSEWEIGHT_UNIT)
    public void setRawValue(SelectableDimensionUnit value)
    {
        // Number and unit are written together. So the current pulse weight is first passed
        // through checkPulseweight with the new unit, and the value written is the one the
        // calculator returns rather than the raw old selection.
        DmNumber usePulseweight = vtCalculator.checkPulseweight(paramPulseweight.getSelection(), value);

        HexString pulseData = vtCalculator.getRamFromPulseweight(usePulseweight, value);

        vtCalculator.setToRam(pulseData);
    }


    @Annotations.RamChange(EnumParameters.PULSEWEIGHT_UNIT)
    public void change()
    {
        // When the manufacturer is the SAP constant and the decoded unit's M-Bus description is
        // not VOLUME, the unit is replaced by element 3 of the volume unit list. That replacement
        // goes through setRawValue, so the pulse weight is re-encoded as well. Other manufacturers
        // are left unchanged.
        SelectableDimensionUnit currentValue = getRawValue();
        SemanticValueMBus.EnumDescription dimension = currentValue.getMbusDataBlock().getDescription();

        boolean spdeMode = ramData.getMeterManufacturer().equals(ContextSPDEMode.SAP);
        if (spdeMode && (dimension != SemanticValueMBus.EnumDescription.VOLUME))
        {
            setRawValue(vtCalculator.getUnitPossibleValuesVolume().get(3));
        }
    }
}
