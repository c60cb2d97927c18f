package com.evnevan.device.module.izar.rc.pulse.g4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations;
import com.evnevan.device.module.izar.rc.pulse.g4.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.g4.EnumRamVariables;

/**
 * context pulseweight unit.
 */
public final class ContextPulseweightUnit
{
    /**
     * ParamInject for {@link EnumParameters#PULSEWEIGHT}.
     */
    @Annotations.ParamInject(EnumParameters.PULSEWEIGHT)
    private ISingleSelectionParameterValue<DmNumber> paramPulseweight;

    /**
     * context VtCalculator.
     */
    @Annotations.DeviceInject
    private VtCalculator<EnumRamVariables> vtCalculator;

    /**
     * Ctor.
     */
    public ContextPulseweightUnit()
    {
        super();
    }

    /**
     * get the value for pulseweight unit.
     * 
     * @param p_parametervalue
     *            the parameter value
     * @return the value
     */
    @Annotations.ParameterGetter(value = EnumParameters.PULSEWEIGHT_UNIT)
    public ISingleSelectionParameterValue<SelectableDimensionUnit> getValue(final ISingleSelectionParameterValue<SelectableDimensionUnit> p_parametervalue)
    {

        // The unit list is rebuilt on every read.
        p_parametervalue.getPossibleValues().clear();

        // external pulse input offers the calculator's units, otherwise l and m³
        if (this.vtCalculator.isExternal())
        {
            p_parametervalue.getPossibleValues().addAll(this.vtCalculator.getUnitPossibleValues());
        }
        else
        {
            // Internal input always offers litre then cubic metre, in that order.
            p_parametervalue.getPossibleValues().add(VtCalculator.LITRE);
            p_parametervalue.getPossibleValues().add(VtCalculator.CUBIC);
        }

        
        // The selection comes from the same RAM pair the pulseweight is read from.
        p_parametervalue.setSelection(this.getRawValue());

        // Return
        return p_parametervalue;
    }

    /**
     * get the raw value.
     * 
     * @return the value
     */
    @Annotations.RawGetter(value = EnumParameters.PULSEWEIGHT_UNIT)
    public SelectableDimensionUnit getRawValue()
    {
        // The unit comes from elt2 of the same decoded pair as the pulseweight.
        final SelectableDimensionUnit pulseweightUnit = this.vtCalculator.getPulseweightFromRam().getElt2();

        return pulseweightUnit;
    }

    /**
     * set the raw value.
     * 
     * @param p_value
     *            the new unit to set
     */
    @Annotations.RawSetter(value = EnumParameters.PULSEWEIGHT_UNIT)
    public void setRawValue(final SelectableDimensionUnit p_value)
    {
        // check if current pulsweight is valid for set unit...
      DmNumber usePulseweight =  this.vtCalculator.checkPulseweight(this.paramPulseweight.getSelection(), p_value);

        // The adjusted pulseweight and the new unit go into a single RAM image, so the two are
        // never written apart.
        HexString newRamPulseData =
                this.vtCalculator.getRamFromPulseweight(usePulseweight, p_value);

         // Set valid values in ram
        this.vtCalculator.setToRam(newRamPulseData);

    }
}
