package com.evnevan.device.module.izar.rc.pulse.g4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations;
import com.evnevan.device.module.izar.rc.pulse.g4.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.g4.EnumRamVariables;
import com.evnevan.device.module.izar.rc.pulse.g4.IRamData;

import java.util.ArrayList;
import java.util.List;

/**
 * Context for pulseweight.
 */
public final class ContextPulseweight
{
    /**
     * The ram variables.
     */
    @Annotations.DeviceInject
    private IRamData ramData;
    
    /**
     * ParamInject for pulseweight unit.
     */
    @Annotations.ParamInject(EnumParameters.PULSEWEIGHT_UNIT)
    private ISingleSelectionParameterValue<SelectableDimensionUnit> paramPulseweightUnit;
    
    /**
     * VtCalculator.
     */
    @Annotations.DeviceInject
    private VtCalculator<EnumRamVariables> vtCalculator;

    /**
     * Ctor.
     */
    public ContextPulseweight()
    {
        super();
    }

    /**
     * Raw Getter for pulseweight.
     * 
     * @return current pulseweight
     */
    @Annotations.RawGetter(value = EnumParameters.PULSEWEIGHT)
    public DmNumber getRawValue()
    {
        // The RAM pair holds the pulseweight in elt1 and its unit in elt2.
        DmNumber pulseweight = this.vtCalculator.getPulseweightFromRam().getElt1();

        return pulseweight;
    }

    /**
     * Raw Setter for pulseweight.
     * 
     * @param pulseweight
     *            the new pulseweight
     */
    @Annotations.RawSetter(value = EnumParameters.PULSEWEIGHT)
    public void setRawValue(final DmNumber pulseweight)
    {

        // The value is encoded with the currently selected unit, so the same number gives a
        // different RAM image per unit.
        HexString newRamPulseData =
                this.vtCalculator.getRamFromPulseweight(pulseweight,
                        this.paramPulseweightUnit.getSelection());

        // Set valid pulseweight value in ram
        this.vtCalculator.setToRam(newRamPulseData);

    }

    /**
     * Getter for {@link EnumParameters#PULSEWEIGHT} incl. possible range.
     * 
     * @param p_parameterValue
     *            The parameter value to update.
     * @return The parameterValue.
     */
    @Annotations.ParameterGetter(value = EnumParameters.PULSEWEIGHT)
    public ISingleSelectionParameterValue<DmNumber> getValue(final ISingleSelectionParameterValue<DmNumber> p_parameterValue)
    {
        // The pulseweight is always reported valid; only the offered list varies.
        p_parameterValue.setValid(true);

        final DmNumber currentPW = this.getRawValue();

        final List<DmNumber> possiblePulseweights = new ArrayList<DmNumber>();

        // External input offers the calculator's external combinations. Otherwise the list depends
        // on the stored VIF.
        if (this.vtCalculator.isExternal())
        {
            possiblePulseweights.addAll(this.vtCalculator.getExternalPulseCombinations());
        }
        else
        {
            final int vifInt = this.ramData.getPulseWeightVIF().getTypeC().intValue();

            // VIFs 22 and 23 select the cubic-metre list; any other VIF gets the litre list.
            if (vifInt == 22 || vifInt == 23)
            {
                possiblePulseweights.addAll(this.vtCalculator.getCubicMeterPulseCombination());
            }
            else
            {
                possiblePulseweights.addAll(this.vtCalculator.getLiterPulseCombinations());
            }
        }

        // The offered list is rebuilt on every read.
        p_parameterValue.getPossibleValues().clear();
        p_parameterValue.getPossibleValues().addAll(possiblePulseweights);

        // we need to make sure that the possible values contains the current selection.
        if (!possiblePulseweights.contains(currentPW))
        {
            // The value is inserted at index 0 so that a RAM value outside the offered
            // combinations is still selectable and stays on top.
            p_parameterValue.getPossibleValues().add(0, currentPW);
        }

        // set the raw value to selection
        p_parameterValue.setSelection(currentPW);

        // Return
        return p_parameterValue;
    }

}
